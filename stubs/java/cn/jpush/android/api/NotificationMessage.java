/*
 * Stand-in for JPush's NotificationMessage (cn.jpush.android.api; the JPush client is not
 * served): a notification from the push service; notificationExtras is its JSON extras.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike this stub, the real NotificationMessage also has msgId and notificationId.
     */
    public String notificationTitle = "";
    public String notificationContent = "";
    public String notificationExtras = "";

    public NotificationMessage() {
    }

    public NotificationMessage(String title, String content, String extras) {
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
    }
}
