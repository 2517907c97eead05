/*
 * Plain mutable holder of three nullable strings, each null until set.
 */
package com.ixvaza.maker.uikit.widget.bean

class AmountDateBean {

    var sumAmount: String? = null
    var counts: String? = null
    var toDaySumAmount: String? = null

}
