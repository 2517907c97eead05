package com.ixvaza.maker.businessmanager.repository.bean

import android.graphics.Bitmap

/**
 * One photo slot of a merchant form: alias is the key the photo is uploaded under, resourcesId the
 * sample picture and tips the hint. Once taken, path holds the file and bitmap the preview.
 * isDiss marks a slot the user added and may remove again.
 */
class UploadUserPhoto(var alias: String, var resourcesId: Int, var tips: String) {
    var bitmap: Bitmap? = null
    var path = ""
    /**
     * The three-argument constructor leaves isDiss false, so only the four-argument one can make a
     * slot removable.
     */
    var isDiss = false

    /**
     * Runs the primary constructor first, then sets isDiss. bitmap and path keep their defaults.
     */
    constructor(alias: String, resourcesId: Int, tips: String, isDiss: Boolean) : this(alias, resourcesId, tips) {
        this.isDiss = isDiss
    }
}
