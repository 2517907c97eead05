package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

/**
 * Names one settlement card by its id, for the card operations.
 */
class CardIDBean : Serializable {
    /**
     * A string id, passed along as given with no checks here.
     */
    var id: String? = null
}
