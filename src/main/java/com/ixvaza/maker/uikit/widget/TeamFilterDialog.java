/*
 * Bottom sheet dialog fragment that offers three filter choices; tapping one sends a fixed level
 * string to the BottomDialogListener and closes the sheet. onCreateView reads both the labels and
 * the listener, so setText and setBottomDialogListener must be called before the fragment shows.
 * onStart then stretches the window across the bottom of the screen.
 */
package com.ixvaza.maker.uikit.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvaza.maker.uikit.R;

public class TeamFilterDialog extends DialogFragment {
    private Window window;
    private TextView all;
    private TextView level;
    private TextView level2;
    private View frView;

    /**
     * An empty first text is the signal to keep the layout's built-in labels.
     */
    private String mText = "";
    private String mText2 = "";
    private String mText3 = "";

    /** The listener lives only in a field, so a sheet recreated by the framework closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 弹窗视图
     * @param inflater 布局填充器
     * @return 视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_team_filter_bottom, null);
        all = (TextView) frView.findViewById(R.id.id_dialog_team_filter_all);
        level = (TextView) frView.findViewById(R.id.id_dialog_team_filter_level);
        level2 = (TextView) frView.findViewById(R.id.id_dialog_team_filter_level2);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option sends an empty string, and the other two send "1" and "0". The
                // listener is called without a null check and before dismiss, so it must be set
                // first.
                bottomDialog.onClickSelect("");
                dismiss();
            }
        });

        level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.onClickSelect("1");
                dismiss();
            }
        });

        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.onClickSelect("0");
                dismiss();
            }
        });
        // Custom labels are applied only as a set, and only when the first one is non-empty;
        // calling setText after the view exists has no effect on it.
        if(!"".equals(mText)) {
            all.setText(mText);
            level.setText(mText2);
            level2.setText(mText3);
        }
        return frView;
    }

    public void setText(String text1, String text2, String text3) {
        mText = text1;
        mText2 = text2;
        mText3 = text3;
    }

    /**
     * 弹出的全局设置
     */
    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window is available by then; the transparent
        // background lets only the inflated layout's background show.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = this.getResources().getDisplayMetrics().widthPixels;  // 宽度占满屏幕
        window.setAttributes(attributes);
    }

    /**
     * bottomDialog 点击事件
     */
    public interface BottomDialogListener {
        void onClickSelect(String levelType);
    }

    private BottomDialogListener bottomDialog;

    public void setBottomDialogListener(BottomDialogListener listener) {
        this.bottomDialog = listener;
    }
}
