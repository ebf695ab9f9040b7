/*
 * Target type for Gson parsing of the custom message JSON. Any key missing from the JSON keeps the
 * default set on its field, and toString gives the form logged when a version is rejected.
 */
package com.vallevan.gyyk.helper;

/**
 * {
 * "businessID": "text_link",
 * "imType": 0,
 * "doctorId": "did",
 * "text": "txt",
 * "version": 0
 * }
 */
public class CustomHelloMessage {
    //一般用来区别自定义消息，每个特殊消息请使用不同的ID
    String businessID = "text_link";
    //1:医生发出, 0:发给医生
    int imType = 0;
    //医生ID
    String doctorId = "";
    //文本
    String text = "";
    //处方ID
    String presId = "";
    //处方类型
    int presType = 1;
    //处方单据号
    String sheetId = "";



    /**
     * Decides drawing: 0, or 4 together with businessID "text_link".
     */
    int version = 0;
    //消息ID
    String msgID = "";

    @Override
    public String toString() {
        // presType and msgID are left out of this log string.
        return "CustomHelloMessage{" +
                "businessID='" + businessID + '\'' +
                ", imType=" + imType +
                ", doctorId='" + doctorId + '\'' +
                ", text='" + text + '\'' +
                ", presId='" + presId + '\'' +
                ", sheetId='" + sheetId + '\'' +
                ", version=" + version +
                '}';
    }
}
