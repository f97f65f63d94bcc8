// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends, social share; not served
// here): the name to get the WeChat friends platform by.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
