package com.ixvaza.maker.uikit.widget;

/**
 * Bottom sheet of the business card: 切换名片 (switch), 保存图片 (save), 分享 (share) and cancel.
 * Each choice closes the sheet and tells the listener.
 */
public class BadgeBottomDialog extends ChoiceBottomDialog {

    private BottomDialogListener bottomDialogListener;

    @Override
    protected String[] labels() {
        // Order matters: onChoice maps index 0, 1 and 2 to switch, save and share.
        return new String[]{"切换名片", "保存图片", "分享"};
    }

    @Override
    protected void onChoice(int index) {
        if (bottomDialogListener == null) {
            return;
        }
        if (index == 0) {
            bottomDialogListener.onClickSwitch();
        } else if (index == 1) {
            bottomDialogListener.onClickSave();
        } else {
            // Any index past 1 is share.
            bottomDialogListener.onClickShare();
        }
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
