/*
 * Empty subclass that reuses the library's WeChat callback activity unchanged.
 */
package com.galrimex.zdh.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
