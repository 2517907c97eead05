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

/**
 * Bottom sheet of the business card: 切换名片 (switch), 保存图片 (save), 分享 (share) and cancel.
 * Each choice closes the sheet and tells the listener.
 */
public class BadgeBottomDialog extends DialogFragment {

    private BottomDialogListener bottomDialogListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.public_dialog_bottom, null);
        TextView switchCard = (TextView) rootView.findViewById(R.id.bottom_dialog_shoot);
        TextView save = (TextView) rootView.findViewById(R.id.bottom_dialog_photo_album);
        TextView share = (TextView) rootView.findViewById(R.id.id_button_3);
        rootView.findViewById(R.id.id_button_4).setVisibility(View.GONE);
        rootView.findViewById(R.id.id_button_5).setVisibility(View.GONE);
        switchCard.setText("切换名片");
        save.setText("保存图片");
        share.setText("分享");
        share.setVisibility(View.VISIBLE);
        switchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (bottomDialogListener != null) {
                    bottomDialogListener.onClickSwitch();
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (bottomDialogListener != null) {
                    bottomDialogListener.onClickSave();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (bottomDialogListener != null) {
                    bottomDialogListener.onClickShare();
                }
            }
        });
        rootView.findViewById(R.id.bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    public void setBottomDialogListener(BottomDialogListener listener) {
        this.bottomDialogListener = listener;
    }

    public interface BottomDialogListener {
        void onClickSwitch();

        void onClickSave();

        void onClickShare();
    }
}
