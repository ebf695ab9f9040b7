package com.vallevan.gyyk.entity;

/**
 * The home-page reply. Nothing in the tree reads its fields, so none are declared here.
 */
public class HomeBean {
    public HomeBean() {
    }
}
