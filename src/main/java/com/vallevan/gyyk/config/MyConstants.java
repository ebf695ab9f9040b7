package com.vallevan.gyyk.config;

import android.os.Environment;

/**
 * Preference keys and the server addresses.
 */
public class MyConstants {

    /**
     * The first address the app calls (V/Default/index), ending in "/". It is a setting: the
     * system property gyyk.api, which the start command and the tests point at the stand-in
     * backend on this machine.
     */
    public static String API = System.getProperty("gyyk.api", "");

    /** The base path that V/Default/index answers, with "api/" appended; see WelcomeActivity. */
    public static String API_HTTP = "";

    /**
     * Not final, so it can be replaced at run time.
     */
    public static String API_SERVICE = "";

    /**
     * These are GetData key names; renaming one loses the values saved under the old name.
     */
    public static final String API_KEY = "API_KEY";

    public static final String TOKEN_KEY = "TOKEN_KEY";

    public static final String USER_PHONE = "USER_PHONE";

    public static final String USER_ID_MAIN = "USER_ID_MAIN";

    /** Guide already shown. */
    public static final String THE_FIRST_KEY = "THE_FIRST_KEY";

    /** Interests already picked. */
    public static final String INTERESTED_KEY = "INTERESTED_KEY";

    /** Folder for downloads (app update, plan files). */
    public static String PATH_TEMP = Environment.getExternalStorageDirectory().getPath() + "/gyyk";
}
