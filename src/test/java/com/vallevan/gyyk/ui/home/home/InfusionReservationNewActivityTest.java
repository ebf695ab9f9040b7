/*
 * Signs in as a fixture user with a paid infusion prescription and opens the prescription list. It
 * switches the list to unbooked entries and checks that recipe 3905 alone remains, with an
 * infusion count of 3. Tapping that recipe's pay-status view must start the booking form with the
 * recipe id as an int extra. The form's back button must then finish it.
 */
package com.vallevan.gyyk.ui.home.home;

import static com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps.recipeIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.home.chronic.supervise.ChronicSteps;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Booking the infusion of a paid infusion prescription (the form is static, nothing is sent). */
@RunWith(RobolectricTestRunner.class)
public class InfusionReservationNewActivityTest {

    @Test
    public void opensTheBookingFormForTheUnbookedInfusion() throws Exception {
        Backends.signIn("13800000039");
        MyPrescriptionNewActivity list = ChronicSteps.prescriptions();
        // The unbooked filter reloads the list, and the wait ends only when the ids are exactly
        // [3905].
        Screens.click(list, R.id.tv_un_book);
        Backends.waitFor(() -> {
            Screens.idle(100);
            return recipeIds(list).equals(Arrays.asList(3905));
        });
        TextView count = ChronicSteps.recipeRow(list, 3905).findViewById(R.id.tv_infusion_count);
        assertEquals("3", count.getText().toString());

        // The pay-status view of the row is the tap target that leads to booking.
        ChronicSteps.tapRecipe(list, 3905, R.id.tv_pay_status);
        // peekNextStartedActivity reads the intent without removing it, leaving it queued for
        // Screens.follow.
        Intent booking = shadowOf(list).peekNextStartedActivity();
        assertEquals(InfusionReservationNewActivity.class.getName(), booking.getComponent().getClassName());
        // The recipe id travels as an int, so 0 is the fallback if the extra is missing.
        assertEquals(3905, booking.getIntExtra("recipeid", 0));
        InfusionReservationNewActivity form = Screens.follow(list);
        Screens.click(form, R.id.tv_szyy_new_back);
        assertTrue(form.isFinishing());
    }
}
