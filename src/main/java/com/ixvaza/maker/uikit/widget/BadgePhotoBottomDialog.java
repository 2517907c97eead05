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
 * Bottom sheet with two choices and cancel. The choices are labelled 拍照 / 从相册选择 unless
 * setText gives other labels (also after show()). Each choice tells the listener and closes.
 */
public class BadgePhotoBottomDialog extends DialogFragment {

    private BottomDialogListener bottomDialogListener;
    private TextView shoot;
    private TextView photoAlbum;
    private String shootText = "拍照";
    private String photoAlbumText = "从相册选择";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.public_dialog_bottom, null);
        shoot = (TextView) rootView.findViewById(R.id.bottom_dialog_shoot);
        photoAlbum = (TextView) rootView.findViewById(R.id.bottom_dialog_photo_album);
        rootView.findViewById(R.id.id_button_3).setVisibility(View.GONE);
        rootView.findViewById(R.id.id_button_4).setVisibility(View.GONE);
        rootView.findViewById(R.id.id_button_5).setVisibility(View.GONE);
        shoot.setText(shootText);
        photoAlbum.setText(photoAlbumText);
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

    /**
     * Labels of the first and the second choice. show() only queues the fragment, so labels set
     * right after it are kept and applied when the view is made.
     */
    public void setText(String shootText, String photoAlbumText) {
        this.shootText = shootText;
        this.photoAlbumText = photoAlbumText;
        if (shoot != null) {
            shoot.setText(shootText);
        }
        if (photoAlbum != null) {
            photoAlbum.setText(photoAlbumText);
        }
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
        void onClickShoot();

        void onClickPhotoAlbum();
    }
}
