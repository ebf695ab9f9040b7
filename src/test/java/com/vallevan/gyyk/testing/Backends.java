package com.vallevan.gyyk.testing;

import static org.junit.Assert.assertTrue;

import com.vallevan.gyyk.config.MyConstants;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Test helper: the backend stand-in in-process, and waiting for the app's async replies. */
public final class Backends {

    private static Backend backend;

    private Backends() {
    }

    /** Starts the stand-in with the sample data (once per class loader) and points the app at it. */
    public static synchronized Backend start() throws Exception {
        if (backend == null) {
            backend = Backend.start(0, new File(System.getProperty("stub.data", "../stubs/data/sample.json")));
        }
        System.setProperty("gyyk.api", backend.baseUrl());
        MyConstants.API = backend.baseUrl();
        return backend;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
