package com.vallevan.gyyk.entity;

/**
 * The customer-service phone reply (Home/getCustomerServicePhone): the number HomeFragment dials.
 */
public class HomePhoneBean {
    /**
     * Text, not a number, so leading zeros and dashes survive.
     */
    private String phone;

    public HomePhoneBean() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
