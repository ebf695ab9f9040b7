package com.vallevan.gyyk.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Helpers for WeChat share messages.
 */
public class Util {

    /** PNG bytes of bmp (WXMediaMessage.thumbData); recycles bmp when needRecycle is true. */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // A bitmap recycled by an earlier call gives no thumbnail.
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after the bytes are written out.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does nothing; the bytes are already copied.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
