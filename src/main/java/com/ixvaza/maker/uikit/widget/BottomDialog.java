/*
 * labels returns two entries, so ChoiceBottomDialog shows only its first two slots and hides the
 * rest. onChoice maps index 0 to onClickShoot and any other index to onClickPhotoAlbum.
 */
package com.ixvaza.maker.uikit.widget;

/**
 * 底部弹出框：拍照 / 从相册选择 / 取消。Each choice tells the listener and closes the sheet.
 */
public class BottomDialog extends ChoiceBottomDialog {

    private BottomDialogDialogListener bottomDialogListener;

    @Override
    protected String[] labels() {
        return new String[]{"拍照", "从相册选择"};
    }

    @Override
    protected void onChoice(int index) {
        // With no listener a tap only closes the sheet, because the parent dismisses before
        // calling onChoice.
        if (bottomDialogListener == null) {
            return;
        }
        if (index == 0) {
            bottomDialogListener.onClickShoot();
        } else {
            bottomDialogListener.onClickPhotoAlbum();
        }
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
