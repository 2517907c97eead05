/*
 * Request bean pairing a link phone with an admin password, both nullable.
 */
package com.ixvaza.maker.mine.repository.bean.request

class VerifyPhonePwdRequest() {

    var linkPhone: String? = null
    var adminPass: String? = null

}
