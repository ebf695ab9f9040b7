/*
 * Stand-in for JPush's JPushMessage (cn.jpush.android.api; the JPush client is not served): the
 * result of an alias, tag or mobile-number operation given to JPushMessageReceiver. The stand-in
 * makes no such operations, and the app's receiver reads nothing of it.
 */
package cn.jpush.android.api;

/**
 * This stub is empty; the real JPushMessage carries alias, tags, sequence and errorCode.
 */
public class JPushMessage {
}
