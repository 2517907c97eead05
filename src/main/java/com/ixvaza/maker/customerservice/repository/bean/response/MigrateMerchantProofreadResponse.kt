/*
 * Holds a proofread result of three nullable strings, all initially null.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

class MigrateMerchantProofreadResponse {

    var agentNum: String? = null
    var msg: String? = null
    var merno: String? = null
}
