package com.tordatia.aotapp.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * <p>自定义的消息分发处理，扩展抽象类 {@link JCommonService}
 */
public class UserService extends JCommonService
{
}
