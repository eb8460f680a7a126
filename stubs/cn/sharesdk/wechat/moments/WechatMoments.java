// Stand-in for the ShareSDK WechatMoments platform (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";
}
