// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils, social share; not served here):
// a message WeChat sends to the app, carrying a media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
