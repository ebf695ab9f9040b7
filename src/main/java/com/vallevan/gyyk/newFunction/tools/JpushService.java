package com.vallevan.gyyk.newFunction.tools;

import cn.jpush.android.service.JCommonService;

/**
 * 极光通知service
 */
public class JpushService extends JCommonService {
}
