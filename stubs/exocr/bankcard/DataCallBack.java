/*
 * Stand-in for the exocr bank-card recogniser's DataCallBack (not served by any registry): how a
 * bank-card scan (BankManager.recognize) ends.
 */
package exocr.bankcard;

import android.graphics.Bitmap;

public interface DataCallBack {
    /** The card was read. */
    void onRecSuccess(int status, EXBankCardInfo info);

    /** Nothing could be read; bitmap is the frame the camera saw. */
    void onRecFailed(int status, Bitmap bitmap);

    void onRecCanceled(int status);

    void onCameraDenied();
}
