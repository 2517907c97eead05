/*
 * Serializable holder for the agreement text, the customer service numbers and the POS tip and
 * explanation URLs, all nullable.
 */
package com.ixvaza.maker.main.repository.bean

import java.io.Serializable

class H5Entity : Serializable {
    var policy: String? = null //用戶協議
    var phoneNum: String? = null //客服電話
    var newPhoneNum: String? = null //400客服電話

    var posTipsUrl: String? = null
    var posExplainUrl: String? = null
}
