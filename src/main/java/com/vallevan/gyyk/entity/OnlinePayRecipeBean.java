package com.vallevan.gyyk.entity;

/**
 * WeChat pay parameters for a prescription, the same as WXPayBean's.
 */
public class OnlinePayRecipeBean extends WXPayBean {
}
