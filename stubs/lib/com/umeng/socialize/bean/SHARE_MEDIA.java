// Stand-in of Umeng share's SHARE_MEDIA (com.umeng.socialize), written from the app's callers: the platforms it shares to. Sharing is not rebuilt.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, DINGTALK
}
