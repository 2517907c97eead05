/*
 * Stand-in for the exocr card recogniser's RecoItem (not served by any registry): one field read
 * off a card, as its printed label (KeyWord, e.g. "姓名", "公民身份号码", "有效日期") and the text
 * read next to it (OCRText).
 */
package exocr.cardrec;

public class RecoItem {
    public String KeyWord;
    public String OCRText;

    public RecoItem(String keyWord, String ocrText) {
        this.KeyWord = keyWord;
        this.OCRText = ocrText;
    }
}
