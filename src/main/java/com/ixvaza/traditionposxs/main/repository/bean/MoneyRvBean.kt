package com.ixvaza.traditionposxs.main.repository.bean

/**
 * One money tile of the home screen: the amount, its label and whether the tile is the selected
 * one. Built on the device, not parsed.
 */
class MoneyRvBean {
    var money: String? = null
    var text: String? = null
    /**
     * Nullable, so readers must handle null as well as true and false.
     */
    var isSelect: Boolean? = null
}
