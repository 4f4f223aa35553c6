package com.zenvafen.common;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务类
 */
public class PushService extends JCommonService {
}
