/*
 * The head bank is known to clients only by its name.
 */
package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

/**
 * 银行总行.
 */
class BankHeadBean : Serializable {
    var bankName: String? = null
}
