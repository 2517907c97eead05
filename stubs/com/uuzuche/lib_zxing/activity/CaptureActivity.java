/*
 * Stand-in for lib_zxing's CaptureActivity (not served by any registry): the scanner screen. It
 * hosts a CaptureFragment (which decodes the frame handed in through
 * CaptureFragment.setCameraFrame, the camera being a device) and finishes with RESULT_OK and the
 * extras "result_type" (1 decoded, 2 failed) and "result_string" (the text, or "").
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class CaptureActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaptureFragment fragment = new CaptureFragment();
        fragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                finishWith(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                finishWith(CodeUtils.RESULT_FAILED, "");
            }
        });
        // A recreated screen gets a fresh fragment too: the callback above is not kept over it.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    private void finishWith(int type, String text) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, text);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
