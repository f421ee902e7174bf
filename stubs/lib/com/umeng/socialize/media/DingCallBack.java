// Stand-in of Umeng share's DingCallBack (com.umeng.socialize.media), the DingTalk callback activity base of the app's DDShareActivity. Sharing is not rebuilt.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** DingTalk never answers here (nothing is shared to it), so the activity just closes. */
public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
