/*
 * A bottom sheet built on DialogFragment that shows two fixed options and up to three optional
 * ones, and reports which one was tapped. The constructors store the texts in fields. onCreateView
 * inflates the layout, hides optional rows whose text is empty, and wires each row to send its
 * number to the listener and then close. onStart then pins the window to the bottom at full screen
 * width. setBottomDialogListener must be called before any row is tapped, because every click
 * handler calls the listener directly.
 */
package com.ixvaza.maker.uikit.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvaza.maker.uikit.R;

public class PublicBottomDialog extends DialogFragment{

    private View frView;
    private Window window;
    private TextView shoot;
    private TextView photo_album;
    private TextView button3;
    private TextView button4;
    private TextView button5;
    private String shootText;
    private String photoAlbumText;
    private String text3;
    private String text4;
    private String text5;
    /**
     * Receives "1" for the shoot row, "2" for the photo album row and "3" to "5" for the optional
     * rows.
     */
    private BottomDialogDialogListener bottomDialogDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉dialog的title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.public_dialog_bottom,null);
        shoot = (TextView) frView.findViewById(R.id.bottom_dialog_shoot);
        photo_album = (TextView) frView.findViewById(R.id.bottom_dialog_photo_album);
        button3 = (TextView) frView.findViewById(R.id.id_button_3);
        button4 = (TextView) frView.findViewById(R.id.id_button_4);
        button5 = (TextView) frView.findViewById(R.id.id_button_5);
        shoot.setText(shootText);
        photo_album.setText(photoAlbumText);
        // TextUtils.isEmpty treats null as empty, so the shorter constructors, which leave text4
        // or text5 null, hide those rows.
        if (TextUtils.isEmpty(text3)){
            button3.setVisibility(View.GONE);
        }else {
            button3.setText(text3);
        }

        if (TextUtils.isEmpty(text4)){
            button4.setVisibility(View.GONE);
        }else {
            button4.setText(text4);
        }

        if (TextUtils.isEmpty(text5)){
            button5.setVisibility(View.GONE);
        }else {
            button5.setText(text5);
        }
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row reports before dismissing, so the listener runs while the sheet is
                // still shown.
                bottomDialogDialog.onClickButton("1");
                dismiss();
            }
        });
        photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDialog.onClickButton("2");
                dismiss();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDialog.onClickButton("3");
                dismiss();
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDialog.onClickButton("4");
                dismiss();
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogDialog.onClickButton("5");
                dismiss();
            }
        });
        return frView;
    }
    
    /**
     * For the framework, which recreates a shown sheet after its activity is recreated. The texts
     * and the listener live only in fields, so such a sheet closes (see onCreate).
     */
    public PublicBottomDialog() {
    }

    /**
     * The first two texts always go onto their rows; with this constructor text4 and text5 stay
     * null, so rows 4 and 5 are hidden.
     */
    public PublicBottomDialog(String shootTv, String photoAlbumTv,String text3) {
        this.shootText = shootTv;
        this.photoAlbumText = photoAlbumTv;
        this.text3 = text3;
    }

    public PublicBottomDialog(String shootTv, String photoAlbumTv,String text3,String text4) {
        this.shootText = shootTv;
        this.photoAlbumText = photoAlbumTv;
        this.text3 = text3;
        this.text4 = text4;
    }

    public PublicBottomDialog(String shootTv, String photoAlbumTv,String text3,String text4,String text5) {
        this.shootText = shootTv;
        this.photoAlbumText = photoAlbumTv;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the framework recreated this sheet without its texts or listener,
        // so it closes at once; state loss is allowed so this works even after the host's state
        // was saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //调整dialog背景大小
        window = getDialog().getWindow();
        // The transparent background leaves only the inflated layout drawn, without the default
        // dialog background; the width is taken from the display so the sheet spans the whole
        // screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }
    
    public void setBottomDialogListener(BottomDialogDialogListener listener){
        bottomDialogDialog = listener;
    }
    
    public interface BottomDialogDialogListener{
        void onClickButton(String s);
    }
    
}
