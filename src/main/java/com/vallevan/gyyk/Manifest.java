/*
 * Holds the app's custom permission names as string constants, so code can refer to them by field.
 */
package com.vallevan.gyyk;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.vallevan.gyyk.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.vallevan.gyyk.permission.MIPUSH_RECEIVE";
    }
}
