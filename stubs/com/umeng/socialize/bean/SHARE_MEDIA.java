// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms the code shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, DINGTALK
}
