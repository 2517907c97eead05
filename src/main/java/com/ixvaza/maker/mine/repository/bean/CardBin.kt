/*
 * Plain holder of seven nullable string fields describing a card BIN, each null until set.
 */
package com.ixvaza.maker.mine.repository.bean

class CardBin {
    var areacode: String? = null
    var noth: String? = null
    var bankname: String? = null
    var banktype: String? = null
    var bin: String? = null
    var picno: String? = null
    var ar: String? = null
}
