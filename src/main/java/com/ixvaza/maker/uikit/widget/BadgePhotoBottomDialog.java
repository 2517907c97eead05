package com.ixvaza.maker.uikit.widget;

/**
 * Bottom sheet with two choices and cancel. The choices are labelled 拍照 / 从相册选择 unless
 * setText gives other labels (also after show()). Each choice tells the listener and closes.
 */
public class BadgePhotoBottomDialog extends ChoiceBottomDialog {

    private BottomDialogListener bottomDialogListener;
    private String shootText = "拍照";
    private String photoAlbumText = "从相册选择";

    @Override
    protected String[] labels() {
        // Read when the view is made, so labels set before that take effect.
        return new String[]{shootText, photoAlbumText};
    }

    @Override
    protected void onChoice(int index) {
        if (bottomDialogListener == null) {
            return;
        }
        if (index == 0) {
            bottomDialogListener.onClickShoot();
        } else {
            bottomDialogListener.onClickPhotoAlbum();
        }
    }

    /**
     * Labels of the first and the second choice. show() only queues the fragment, so labels set
     * right after it are kept and applied when the view is made.
     */
    public void setText(String shootText, String photoAlbumText) {
        this.shootText = shootText;
        this.photoAlbumText = photoAlbumText;
        // choice(0) is null until the view exists; until then only the fields hold the labels.
        if (choice(0) != null) {
            choice(0).setText(shootText);
            choice(1).setText(photoAlbumText);
        }
    }

    public void setBottomDialogListener(BottomDialogListener listener) {
        this.bottomDialogListener = listener;
    }

    public interface BottomDialogListener {
        void onClickShoot();

        void onClickPhotoAlbum();
    }
}
