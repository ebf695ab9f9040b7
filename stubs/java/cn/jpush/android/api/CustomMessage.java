/*
 * Stand-in for JPush's CustomMessage (cn.jpush.android.api; the JPush client is not served): a
 * custom (silent) message from the push service: title, message text and JSON extra.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike this stub, the real CustomMessage also carries messageId and contentType.
     */
    public String title = "";
    public String message = "";
    public String extra = "";

    public CustomMessage() {
    }

    public CustomMessage(String title, String message, String extra) {
        this.title = title;
        this.message = message;
        this.extra = extra;
    }
}
