/*
 * Stand-in for Umeng's WXCallbackActivity (not served by any registry): the screen WeChat calls
 * back into after a share or login. There is no WeChat SDK to hand the call to, so it closes at
 * once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
