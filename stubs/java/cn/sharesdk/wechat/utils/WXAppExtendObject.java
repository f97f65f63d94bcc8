// Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils, social share; not served
// here): app-defined media of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
