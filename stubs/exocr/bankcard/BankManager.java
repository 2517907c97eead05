/*
 * Stand-in for the exocr bank-card recogniser's BankManager (exocr, not served by any registry).
 * Reading a card needs the camera and the OCR engine, neither of which this build has, so the
 * stand-in recognises only the card a test or a try hands it through setScannedCard (taken by the
 * next scan): recognize() then reports it through onRecSuccess; with nothing handed in it reports
 * onRecFailed with the blank frame the absent camera "saw", "nothing recognised". Results arrive
 * on the main thread after recognize() returns, as the SDK's scanner screen returns them.
 */
package exocr.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BankManager {

    public enum supportOrientations {
        onlyPortrait,
        onlyLandscape,
        allOrientations
    }

    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;

    private static final BankManager INSTANCE = new BankManager();
    private static EXBankCardInfo scannedCard;

    private View view;
    private boolean showLogo = true;
    private boolean photoShown;
    private boolean flashAuto;
    private boolean photoEntry;
    private supportOrientations recoSupportOrientation = supportOrientations.onlyPortrait;

    public static BankManager getInstance() {
        return INSTANCE;
    }

    /** The card the (absent) camera would read at the next scan. */
    public static void setScannedCard(EXBankCardInfo card) {
        scannedCard = card;
    }

    /** A view of the caller's to lay over the scanner; null: the scanner's own. */
    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void showLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /** Whether the scanner shows the picture of the card it read. */
    public void setShowPhoto(boolean showPhoto) {
        this.photoShown = showPhoto;
    }

    public boolean isShowPhoto() {
        return photoShown;
    }

    /** The same setting under the name some callers read it by (showPhoto). */
    public boolean getShowPhoto() {
        return photoShown;
    }

    public void setAutoFlash(boolean autoFlash) {
        this.flashAuto = autoFlash;
    }

    public boolean isAutoFlash() {
        return flashAuto;
    }

    /** The same setting under the name some callers read it by (autoFlash). */
    public boolean getAutoFlash() {
        return flashAuto;
    }

    /** Lets the scanner read a card from a picked photo too. */
    public void openPhoto() {
        photoEntry = true;
    }

    public void setRecoSupportOrientation(supportOrientations orientation) {
        this.recoSupportOrientation = orientation;
    }

    public supportOrientations getRecoSupportOrientation() {
        return recoSupportOrientation;
    }

    public void recognize(final DataCallBack callback, Context context) {
        if (callback == null) {
            return;
        }
        final EXBankCardInfo card = scannedCard;
        scannedCard = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (card != null) {
                    callback.onRecSuccess(STATUS_SUCCESS, card);
                } else {
                    Bitmap blankFrame = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
                    blankFrame.eraseColor(Color.DKGRAY);
                    callback.onRecFailed(STATUS_FAILED, blankFrame);
                }
            }
        });
    }
}
