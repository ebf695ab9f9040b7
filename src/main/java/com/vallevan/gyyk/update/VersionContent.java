/*
 * Carries the latest-version record as four strings: version text, download URL, update flag and
 * release notes.
 */
package com.vallevan.gyyk.update;

/**
 * The latest app version: app_update "0" = forced update, "1" = optional (see UpdateView).
 */
public class VersionContent {
    private String app_version;
    private String app_url;
    /**
     * The flag is text, so compare it as a string ("0".equals(...)) rather than parsing it to a
     * number.
     */
    private String app_update;
    private String app_content;

    public VersionContent() {
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_update() {
        return app_update;
    }

    public void setApp_update(String app_update) {
        this.app_update = app_update;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }
}
