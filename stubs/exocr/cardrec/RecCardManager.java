/*
 * Stand-in for the exocr card recogniser's RecCardManager (not served by any registry). Reading a
 * card needs the camera and the OCR engine, neither of which this build has, so the stand-in
 * recognises only the card a test or a try hands it through setScannedCard (taken by the next
 * scan): recognize() then reports it through onRecSuccess(SCAN_SUCCESS, card); with nothing handed
 * in it reports onRecFailed(SCAN_FAILED, null), "nothing recognised". Results arrive on the main
 * thread after recognize() returns, as the SDK's scanner screen returns them.
 */
package exocr.cardrec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import exocr.engine.DataCallBack;

public class RecCardManager {

    public enum scanMode {
        IMAGEMODE_HIGH,
        IMAGEMODE_LOW
    }

    public enum cardType {
        EXOCRCardTypeIDCARD
    }

    private static final RecCardManager INSTANCE = new RecCardManager();
    private static CardInfo scannedCard;

    private boolean showLogo = true;
    private boolean showPhoto = true;
    private scanMode mode = scanMode.IMAGEMODE_HIGH;

    public static RecCardManager getInstance() {
        return INSTANCE;
    }

    /** The card the (absent) camera would read at the next scan. */
    public static void setScannedCard(CardInfo card) {
        scannedCard = card;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /** Whether the scanner screen offers picking a photo instead of the camera. */
    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void setScanMode(scanMode mode) {
        this.mode = mode;
    }

    public void recognize(final DataCallBack callback, Context context, cardType type) {
        if (callback == null) {
            return;
        }
        final CardInfo card = scannedCard;
        scannedCard = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (card != null) {
                    callback.onRecSuccess(Status.SCAN_SUCCESS, card);
                } else {
                    callback.onRecFailed(Status.SCAN_FAILED, null);
                }
            }
        });
    }
}
