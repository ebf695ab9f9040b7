/*
 * Separate callback type: success with an EntityBean, or fail with a string.
 */
package com.vallevan.gyyk.http;

public interface SuccessLoadingMoreListenter {

    public void success(EntityBean bean);

    public void fail(String s);
}
