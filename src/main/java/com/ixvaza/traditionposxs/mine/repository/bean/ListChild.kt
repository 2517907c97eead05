package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

/**
 * One row of a detail group: label (name), value and the key saying what the row is (e.g.
 * "signature", whose value is a URL, or "memRate").
 */
class ListChild : Serializable {
    var name: String? = null
    var value: String? = null
    /**
     * Only "signature" changes how MyAccountDetailActivity builds a row. Other keys are passed
     * along as given.
     */
    var key: String? = null
}
