/*
 * Stand-in for the exocr engine's DataCallBack (not served by any registry): how an ID-card scan
 * (RecCardManager.recognize) ends.
 */
package exocr.engine;

import android.graphics.Bitmap;
import android.os.Parcelable;

import exocr.cardrec.CardInfo;
import exocr.cardrec.Status;

public interface DataCallBack {
    /** The card was read; status is Status.SCAN_SUCCESS. */
    void onRecSuccess(Status status, CardInfo cardInfo);

    /** A result of a card type with its own result class. */
    void onRecParticularSuccess(Status status, Parcelable parcelable);

    /** Nothing could be read; bitmap is the frame the camera saw, if any. */
    void onRecFailed(Status status, Bitmap bitmap);

    void onRecCanceled(Status status);

    void onCameraDenied();
}
