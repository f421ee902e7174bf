/*
 * Gives the SDK's WXCallbackActivity the class name and package the WeChat SDK looks up.
 */
package com.calrevia.crderd.wxapi;

import com.calrevia.sdk.wxapi.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
