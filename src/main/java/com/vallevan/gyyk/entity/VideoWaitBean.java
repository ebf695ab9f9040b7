package com.vallevan.gyyk.entity;

/**
 * The video-waiting reply. Nothing in the tree reads its fields, so none are declared here.
 */
public class VideoWaitBean {
    public VideoWaitBean() {
    }
}
