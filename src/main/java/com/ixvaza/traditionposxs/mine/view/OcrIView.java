/*
 * Callbacks for OCR: results as a raw, untyped Map, or a recognition failure.
 */
package com.ixvaza.traditionposxs.mine.view;

import java.util.Map;

public interface OcrIView {
    void onSuccess(Map ocr);
    void onDiscernFail();
}
