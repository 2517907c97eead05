package com.ixvaza.traditionposxs.main.repository.bean

/**
 * Title button the lottery page asks for: its text and the name of the page script function the
 * button calls.
 */
class LotteryTitleResult {
    var title: String? = null
    /**
     * A script function name, not an address. The button calls it on the page.
     */
    var onclick: String? = null
}
