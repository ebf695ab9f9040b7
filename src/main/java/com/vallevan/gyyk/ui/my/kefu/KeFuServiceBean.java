/*
 * Plain data holder for three strings, two phone numbers and a URL, each with a getter and setter
 * that do no checking.
 */
package com.vallevan.gyyk.ui.my.kefu;

public class KeFuServiceBean {

    private String netPhone;
    private String doorPhone;
    private String url;

    public String getNetPhone() {
        return netPhone;
    }

    public void setNetPhone(String netPhone) {
        this.netPhone = netPhone;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public void setDoorPhone(String doorPhone) {
        this.doorPhone = doorPhone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
