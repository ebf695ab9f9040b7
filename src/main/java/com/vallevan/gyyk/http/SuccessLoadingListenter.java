/*
 * Adds before() to the success-or-fail pair with EntityBean results.
 */
package com.vallevan.gyyk.http;

public interface SuccessLoadingListenter {
    public void before();

    public void success(EntityBean bean);

    public void fail(String s);
}
