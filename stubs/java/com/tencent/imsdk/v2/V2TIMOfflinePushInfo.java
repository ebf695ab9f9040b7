/*
 * Stand-in for the IM SDK's V2TIMOfflinePushInfo (com.tencent.imsdk.v2, imsdk 5.1.62): the title and text of
 * the push a receiver who is offline would get. The app passes null; the stand-in sends no push.
 */
package com.tencent.imsdk.v2;

/**
 * No setters, unlike the SDK's class with its title and text.
 */
public class V2TIMOfflinePushInfo {
}
