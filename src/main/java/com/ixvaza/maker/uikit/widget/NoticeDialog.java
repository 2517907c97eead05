/*
 * Shows a titleless dialog with a text field and two buttons, with the window set as wide as the
 * display. The left button calls the listener's onClickLeftButton and closes. The right button
 * passes the entered text to onClickRightButton and closes only when the field is not empty. The
 * listener must be set with setDialogListener before either button is tapped.
 */
package com.ixvaza.maker.uikit.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixvaza.maker.uikit.R;

public class NoticeDialog extends DialogFragment {

    private View rootView;

    private EditText et;

    private Button   leftButton;

    private Button   rightButton;

    private DialogListener dialogListener;

    private Window   window;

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

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.notice_dialog, null);
        et = (EditText) rootView.findViewById(R.id.notice_dialog_et);
        leftButton = (Button) rootView.findViewById(R.id.notice_dialog_leftButton);
        rightButton = (Button) rootView.findViewById(R.id.notice_dialog_rightButton);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field leaves the dialog open and calls nothing, so the listener
                // receives only non-empty text; text made only of spaces counts as non-empty and
                // is passed on.
                if (et.getText() == null || et.getText().toString().isEmpty()) {

                } else {
                    dialogListener.onClickRightButton(et.getText().toString());
                    // dismiss comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    dismiss();
                }

            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the right button, this path needs no input and always closes the dialog.
                dialogListener.onClickLeftButton();
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = 128;
        //设置dialog占屏幕宽
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // setAttributes pushes the changed gravity and width to the window.
        window.setAttributes(lp);
    }

    public void setDialogListener(DialogListener listener){
        this.dialogListener = listener;
    }

    public interface DialogListener{
        /** 取消接口*/
        void onClickLeftButton();

        /**
         * Receives the field's text, which is never empty.
         */
        void onClickRightButton(String options1);
    }


}
