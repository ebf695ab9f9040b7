/*
 * Checks that HttpPost reports a missing network through the listener's fail callback, and never
 * calls before(). setUp takes the application context and starts the test backends before each
 * test. Heard records every callback, so the test can assert which ones fired and what they
 * carried.
 */
package com.vallevan.gyyk.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.VApi;
import com.vallevan.gyyk.testing.Backends;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpPostTest {

    /**
     * The application context, set in setUp; used for the connectivity service, the request and
     * the expected error text.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Backends.start();
    }

    /** Records what a SuccessLoadingListenter hears. */
    private static class Heard implements SuccessLoadingListenter {
        /**
         * Stays false unless before() is called; the test uses this to tell that no load began.
         */
        boolean before;
        EntityBean success;
        String fail;

        @Override
        public void before() {
            before = true;
        }

        @Override
        public void success(EntityBean bean) {
            success = bean;
        }

        @Override
        public void fail(String message) {
            fail = message;
        }
    }

    @Test
    public void noNetworkFailsAtOnceWithoutARequest() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, Robolectric's connectivity manager reports no connection to
        // whatever queries it.
        shadowOf(manager).setActiveNetworkInfo(null);
        Heard heard = new Heard();
        HttpPost.getStringDataIndex(context, VApi.getIndex(), heard);
        assertEquals(context.getString(R.string.error_please_check_network), heard.fail);
        // The failure message arrives, yet before() never ran, so the network check ends the call
        // ahead of the listener's start callback.
        assertEquals(false, heard.before);
    }
}
