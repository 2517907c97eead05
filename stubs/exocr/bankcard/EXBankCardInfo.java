/*
 * Stand-in for the exocr bank-card recogniser's EXBankCardInfo (not served by any registry): what
 * a bank-card scan read: the card number (strNumbers) and the picture of the card (fullImage).
 */
package exocr.bankcard;

import android.graphics.Bitmap;

public class EXBankCardInfo {
    public String strNumbers;
    public Bitmap fullImage;

    public EXBankCardInfo(String strNumbers, Bitmap fullImage) {
        this.strNumbers = strNumbers;
        this.fullImage = fullImage;
    }
}
