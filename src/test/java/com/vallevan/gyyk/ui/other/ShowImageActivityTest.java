/*
 * Builds a one-colour 120×80 PNG, stores it in the test backend, and opens ShowImageActivity with
 * the file's backend URL under the "image_string" extra. The test then polls until the ImageView
 * holds a bitmap whose corner pixel is that colour, and checks that the shown bitmap kept the 3:2
 * proportion.
 */
package com.vallevan.gyyk.ui.other;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.testing.Backends;
import com.vallevan.gyyk.testing.Screens;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

/** One network image full screen, opened with the extras a case record's photo passes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowImageActivityTest {

    @Test
    public void networkImageIsShown() throws Exception {
        // Every pixel has the same colour, so any pixel identifies the photo, and the
        // width-to-height ratio is 120/80 = 1.5.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 144, 255));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Backend backend = Backends.start();
        // putFile's result is appended to the backend's base URL under files/ to form the address
        // the screen downloads.
        String url = backend.baseUrl() + "files/" + backend.store().putFile("case-photo.png", png.toByteArray());

        Bundle extras = new Bundle();
        extras.putString("image_string", url);
        ShowImageActivity screen = Screens.open(ShowImageActivity.class, extras);
        ImageView image = screen.findViewById(R.id.iv_show_image);
        // the loading picture first, then the photo, scaled by Glide to the view
        Backends.waitFor(() -> {
            // Each poll runs the main looper for 100 ms so the download can progress. Checking the
            // colour as well as the type keeps a bitmap loading picture from ending the wait.
            Screens.idle(100);
            return image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(30, 144, 255);
        });
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Scaling may change the size but not the proportion: 120/80 = 1.5, with 0.02 slack for
        // rounding to whole pixels.
        assertEquals(1.5, shown.getWidth() / (double) shown.getHeight(), 0.02);
    }
}
