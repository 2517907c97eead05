/*
 * Serializable totals whose sum and count default to the string "0", so a fresh instance reads as
 * zero, not null.
 */
package com.ixvaza.traditionposxs.main.repository.bean

import java.io.Serializable

class Transaction : Serializable {
    var sumAmount: String? = "0"
    var counts: String? = "0"
}
