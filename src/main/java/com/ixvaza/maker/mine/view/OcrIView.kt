package com.ixvaza.maker.mine.view

/**
 * OCR of an ID card or a bank card: the recognised fields by name, as the server returns them.
 */
interface OcrIView {
    /**
     * The map may be null and its entries are untyped, so cast each value.
     */
    fun onSuccess(ocrResult: MutableMap<Any, Any>?)
}
