package com.vallevan.gyyk.entity;

/**
 * An item of the home-address list. The list screen reads none of its fields, so none are
 * declared here.
 */
public class AddressBean {
    /**
     * With no fields, every instance is alike.
     */
    public AddressBean() {
    }
}
