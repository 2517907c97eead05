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
 * 底部弹出框：拍照 / 从相册选择 / 取消。Each choice tells the listener and closes the sheet.
 */
public class BottomDialog extends DialogFragment {

    private BottomDialogDialogListener bottomDialogListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.public_dialog_bottom, null);
        TextView shoot = (TextView) rootView.findViewById(R.id.bottom_dialog_shoot);
        TextView photoAlbum = (TextView) rootView.findViewById(R.id.bottom_dialog_photo_album);
        rootView.findViewById(R.id.id_button_3).setVisibility(View.GONE);
        rootView.findViewById(R.id.id_button_4).setVisibility(View.GONE);
        rootView.findViewById(R.id.id_button_5).setVisibility(View.GONE);
        shoot.setText("拍照");
        photoAlbum.setText("从相册选择");
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (bottomDialogListener != null) {
                    bottomDialogListener.onClickShoot();
                }
            }
        });
        photoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (bottomDialogListener != null) {
                    bottomDialogListener.onClickPhotoAlbum();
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

    public void setBottomDialogListener(BottomDialogDialogListener listener) {
        this.bottomDialogListener = listener;
    }

    public BottomDialogDialogListener getBottomDialogListener() {
        return bottomDialogListener;
    }

    public interface BottomDialogDialogListener {
        /**
         * 拍照
         */
        void onClickShoot();

        /**
         * 从相册选择
         */
        void onClickPhotoAlbum();
    }
}
