package com.vallevan.gyyk.http;

/**
 * The server's reply envelope: code "1" is success, "2" an expired token; data is the payload
 * (a fastjson JSONObject or JSONArray, or a String).
 */
public class EntityBean<T> {

    /**
     * Compared as a string, e.g. "1" for success and "2" for an expired token.
     */
    public String code;
    public String message;
    /**
     * With the raw EntityBean type this is an Object, so callers convert it through FastJsonTo.
     */
    public T data;
    public boolean success;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
