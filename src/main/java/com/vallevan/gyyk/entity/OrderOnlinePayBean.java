package com.vallevan.gyyk.entity;

/**
 * WeChat pay parameters for an appointment, the same as WXPayBean's.
 */
public class OrderOnlinePayBean extends WXPayBean {
}
