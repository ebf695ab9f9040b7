/*
 * Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body of a reply, or the
 * exception that ended the request.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private T body;
    private Throwable exception;
    private int code = -1;
    private boolean fromCache;

    public static <T> Response<T> success(boolean fromCache, T body, int code) {
        Response<T> response = new Response<>();
        response.fromCache = fromCache;
        response.body = body;
        response.code = code;
        return response;
    }

    public static <T> Response<T> error(boolean fromCache, Throwable exception, int code) {
        Response<T> response = new Response<>();
        response.fromCache = fromCache;
        response.exception = exception;
        response.code = code;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
