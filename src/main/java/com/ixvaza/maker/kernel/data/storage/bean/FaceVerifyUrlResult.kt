/*
 * Mutable holder for a single nullable h5Url string, null until assigned.
 */
package com.ixvaza.maker.kernel.data.storage.bean

class FaceVerifyUrlResult {
    var h5Url: String? = null
}
