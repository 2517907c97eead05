/*
 * Serializable registration check result returning agent number, name, phone and commissary, all
 * nullable.
 */
package com.ixvaza.maker.mine.repository.bean.response

import java.io.Serializable

/**
 *
 * 注册验证RES
 */
class RegisterVerificationResult : Serializable{

    var agentNum: String? = null
    var agentName: String? = null
    var linkPhone: String? = null
    var commissary: String? = null

}
