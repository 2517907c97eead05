/*
 * Bottom sheet dialog fragment with four time-type choices, which report the strings "1" to "4" to
 * BottomDialogListener and then close the sheet. onCreateView reads the labels from setText and
 * the listener, so both must be set before the fragment is shown. onStart widens the window to the
 * screen width and pins it to the bottom.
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

public class TimeTypeDialog extends DialogFragment {
    private Window window;
    private TextView all;
    private TextView level;
    private TextView level2;
    private TextView level3;
    private View frView;

    /**
     * Only three custom labels are held, so the fourth option always keeps its text from the
     * layout.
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
        // Inflated with no parent; the sheet's width is set later in onStart from the display
        // width.
        frView = inflater.inflate(R.layout.dialog_time_type_bottom, null);
        all = (TextView) frView.findViewById(R.id.id_dialog_time_type_all);
        level = (TextView) frView.findViewById(R.id.id_dialog_time_type_level);
        level2 = (TextView) frView.findViewById(R.id.id_dialog_time_type_level2);
        level3 = (TextView) frView.findViewById(R.id.id_dialog_time_type_level3);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check before dismiss, so
                // setBottomDialogListener is required before any tap.
                bottomDialog.onClickSelect("1");
                dismiss();
            }
        });

        level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.onClickSelect("2");
                dismiss();
            }
        });

        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.onClickSelect("3");
                dismiss();
            }
        });

        level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.onClickSelect("4");
                dismiss();
            }
        });
        // The three labels replace the layout text only together and only when the first is
        // non-empty, so callers keep the defaults by never calling setText.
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
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes are edited and written back with setAttributes, so the bottom gravity and
        // full width take effect.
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
