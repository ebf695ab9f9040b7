package com.vallevan.gyyk.http;

/**
 * Reply of the records test: state "yes" when it is done.
 */
public class ForTestBean {

    /**
     * Compare with "yes" using equals; any other value, or null, means not done.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
