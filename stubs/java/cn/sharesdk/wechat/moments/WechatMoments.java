// Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments, social share; not
// served here): the name to get the WeChat Moments platform by.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
