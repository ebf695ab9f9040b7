package com.vallevan.gyyk.http;

/**
 * The server's reply envelope: code "1" is success, "2" an expired token; data is the payload
 * (a fastjson JSONObject or JSONArray, or a String).
 */
public class EntityBean<T> {

    public String code;
    public String message;
    public T data;
    public boolean success;

    public EntityBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
