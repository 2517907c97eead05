/*
 * Holds one nullable resultData string for a credit card binding.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response

class BindCreditCardResult {

    var resultData: String? = null

}
