/*
 * Subclasses DingCallBack from the Umeng share library without adding behavior.
 */
package com.calrevia.crderd.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
