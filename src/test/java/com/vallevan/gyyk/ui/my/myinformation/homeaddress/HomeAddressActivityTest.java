/*
 * Checks that the address list's title-bar right button, its "new address" action, starts the
 * address editor.
 */
package com.vallevan.gyyk.ui.my.myinformation.homeaddress;

import static com.vallevan.gyyk.ui.my.MyScreens.clickTitleRight;
import static org.junit.Assert.assertEquals;

import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;
import com.vallevan.gyyk.ui.my.myinformation.addressedit.AddressEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address list (a stub nothing starts): its "new address" button opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class HomeAddressActivityTest {

    @Test
    public void newAddressOpensTheEditor() throws Exception {
        Backends.signIn("13800000001");
        HomeAddressActivity screen = Screens.open(HomeAddressActivity.class, null);
        // Screens.nextScreen gives the class name of the screen this click started.
        clickTitleRight(screen);
        assertEquals(AddressEditActivity.class.getName(), Screens.nextScreen(screen));
    }
}
