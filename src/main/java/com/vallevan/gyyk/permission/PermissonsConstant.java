package com.vallevan.gyyk.permission;

import android.Manifest;

/**
 * Permission groups the app asks for at run time.
 */
public class PermissonsConstant {

    /** Taking a photo: the camera, and storage for the picture file. */
    public static final String[] CAMERA_STATE = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Installing the downloaded update (Android 8+); the array is passed as the permissions. */
    public static final String[] INSTALL_PACKAGES_REQUESTCODE = {
            "android.permission.REQUEST_INSTALL_PACKAGES"
    };
}
