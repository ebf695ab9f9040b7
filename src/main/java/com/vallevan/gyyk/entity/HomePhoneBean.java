package com.vallevan.gyyk.entity;

/**
 * The customer-service phone reply. Nothing in the tree reads its fields, so none are declared
 * here.
 */
public class HomePhoneBean {
    public HomePhoneBean() {
    }
}
