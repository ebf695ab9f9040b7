/*
 * Holds the six values a WeChat pay request needs, all kept as strings exactly as received. The
 * same fields serve consultations directly and serve prescriptions and appointments through the
 * empty subclasses that extend this class.
 */
package com.vallevan.gyyk.entity;

/**
 * WeChat pay parameters for a consultation; pack is the package value.
 */
public class WXPayBean {
    private String partnerid;
    private String prepayid;
    /**
     * Named pack because package is a Java keyword and can't be used as a field name.
     */
    private String pack;
    private String noncestr;
    /**
     * Kept as text, so it passes through unchanged without any number conversion.
     */
    private String timestamp;
    /**
     * Stored as received, and nothing here recomputes it when the other fields change.
     */
    private String sign;

    public WXPayBean() {
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
