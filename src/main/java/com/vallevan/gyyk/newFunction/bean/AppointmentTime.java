package com.vallevan.gyyk.newFunction.bean;

/**
 * A date on which appointments are open, as "yyyy-M-d".
 */
public class AppointmentTime {
    /**
     * Month and day carry no leading zeros, so the text is not fixed-width and does not sort as
     * plain text.
     */
    private String date;

    public AppointmentTime() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
