/*
 * Stand-in for lib_zxing's CaptureFragment (not served by any registry). The camera preview is a
 * device, so this plain stand-in shows its layout (the one set by CodeUtils.setFragmentArgs) and,
 * once resumed, decodes the frame the camera would have delivered: a picture handed in through
 * setCameraFrame (only a test or a try does that). It reports the decoded text, or a failure when
 * the picture holds no code, to its AnalyzeCallback; with no frame handed in it keeps waiting,
 * as a scanner that sees no code does.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CaptureFragment extends Fragment {

    private static Bitmap cameraFrame;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** The next frame the (absent) camera delivers; taken by the next scanner that resumes. */
    public static void setCameraFrame(Bitmap frame) {
        cameraFrame = frame;
    }

    static Bitmap takeCameraFrame() {
        Bitmap frame = cameraFrame;
        cameraFrame = null;
        return frame;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        TextView hint = new TextView(inflater.getContext());
        hint.setText("将二维码/条码放入框内，即可自动扫描");
        hint.setGravity(Gravity.CENTER);
        frame.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bitmap frame = takeCameraFrame();
        if (frame != null) {
            CodeUtils.analyze(frame, analyzeCallback);
        }
    }
}
