/*
 * Shows a full-width sheet pinned to the bottom of the screen with a message, a confirm button and
 * a close icon. The caller stores the message with setText and the listener with
 * setBottomDialogListener before showing it. onCreateView copies the stored text into the view,
 * and onStart makes the window transparent, bottom-aligned and as wide as the display. Confirm
 * calls the listener's onClickSave and then dismisses, while close only dismisses.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.maker.uikit.R;

/**
 * 底部弹出框
 */
public class MigrateBottomDialog extends DialogFragment {

    private View rootView;

    private TextView confirm;

    private TextView text;

    private BottomDialogListener bottomDialog;

    private Window window;

    private String content;

    private ImageView close;

    /** The listener lives only in a field, so a sheet recreated by the framework closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With a null parent the layout's root size attributes are not resolved against a
        // container; the width is set on the window in onStart instead.
        rootView = inflater.inflate(R.layout.dialog_migrate_bottom, null);
        confirm = (TextView) rootView.findViewById(R.id.id_dialog_migrate_bottom_confirm);
        text = (TextView) rootView.findViewById(R.id.id_dialog_migrate_bottom_text);
        close = (ImageView) rootView.findViewById(R.id.id_dialog_close);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setBottomDialogListener must run
                // before the user can tap confirm.
                bottomDialog.onClickSave();
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // content is read only here, so setText must be called before the view is created; a later
        // call does not change the shown text.
        text.setText(content);
        return rootView;
    }

    public void setText(String text) {
        // Only stores the string; onCreateView is what puts it into the TextView.
        this.content = text;
    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉dialog默认的padding
        window = getDialog().getWindow();
        // A transparent window background lets the inflated layout's own background reach the
        // window edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置显示在底部
        lp.gravity = Gravity.BOTTOM;
        //设置dialog占屏幕宽
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    public void setBottomDialogListener(BottomDialogListener listener) {
        this.bottomDialog = listener;
    }

    /**
     * Callback for the confirm button; it runs before the sheet dismisses itself.
     */
    public interface BottomDialogListener {
        /**
         * 保存接口
         **/
        void onClickSave();

    }
}
