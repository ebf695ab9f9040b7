/*
 * Holds two public compile-time integer constants shared as static values.
 */
package com.vallevan.gyyk.imageloader;

public class XDroidConf {

    public static final int IL_ERROR_RES = 2131558454;
    public static final int IL_LOADING_RES = 2131558475;

}
