/*
 * Mutable holder for three nullable strings, each null until set.
 */
package com.ixvaza.maker.kernel.data.storage.bean

class LivingBodyBean {
    var returnMessage: String? = null
    var bizToken: String? = null
    var success: String? = null
}
