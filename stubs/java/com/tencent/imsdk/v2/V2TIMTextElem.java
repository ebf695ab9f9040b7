/* Stand-in for the IM SDK's V2TIMTextElem (com.tencent.imsdk.v2, imsdk 5.1.62): the text of a text message. */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {

    private final String text;

    V2TIMTextElem(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
