/*
 * Stand-in for JPush's JPushMessage (cn.jpush.android.api; the JPush client is not served): the
 * result of an alias, tag or mobile-number operation given to JPushMessageReceiver.
 */
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

public class JPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;
    private final String mobileNumber;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags == null ? Collections.<String>emptySet() : tags;
        this.mobileNumber = mobileNumber;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
