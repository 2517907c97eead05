/*
 * Stand-in for the exocr card recogniser's CardInfo (not served by any registry): what a card scan
 * read. For an ID card pageType 1 is the side with name and number, 2 the side with the validity
 * period; itemArray holds the fields read and cardImg the picture of the card.
 */
package exocr.cardrec;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class CardInfo {
    public int pageType;
    public ArrayList<RecoItem> itemArray = new ArrayList<RecoItem>();
    public Bitmap cardImg;
}
