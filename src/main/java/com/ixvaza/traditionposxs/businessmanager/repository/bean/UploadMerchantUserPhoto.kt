/*
 * Describes one photo slot in the merchant application form, pairing its display text and flags
 * with the captured image and file path.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean

import android.graphics.Bitmap
import java.io.Serializable

/**
 *  商户进件资料 拍照的时候填充此类
 */
class UploadMerchantUserPhoto : Serializable {

    /**
     * Neither constructor sets bitmap or path, so both stay empty until a photo is taken.
     */
    var bitmap: Bitmap? = null

    var alias = ""

    var path = ""

    var tips = ""

    var label = ""

    var resourcesId: Int = 0

    var required: Boolean = false

    /**
     * redFontStart and redFontEnd are stored exactly as given, with no range check in this class.
     */
    var redFontStart = 0

    var redFontEnd = 0

    var viewType: Int = 0


    /**
     * Leaves viewType at its default of 0, so this matches calling the other constructor with
     * viewType 0.
     */
    constructor(alias: String, resourcesId: Int, tips: String, label: String, required: Boolean, redFontStart: Int, redFontEnd: Int) {
        this.alias = alias
        this.resourcesId = resourcesId
        this.tips = tips
        this.label = label
        this.required = required
        this.redFontStart = redFontStart
        this.redFontEnd = redFontEnd
    }

    constructor(alias: String, resourcesId: Int, tips: String, label: String, required: Boolean, redFontStart: Int, redFontEnd: Int, viewType: Int) {
        this.alias = alias
        this.resourcesId = resourcesId
        this.tips = tips
        this.label = label
        this.required = required
        this.redFontStart = redFontStart
        this.redFontEnd = redFontEnd
        this.viewType = viewType
    }
}
