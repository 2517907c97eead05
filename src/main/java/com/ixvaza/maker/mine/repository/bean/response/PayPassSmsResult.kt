/*
 * Response holding two nullable number strings returned for pay password SMS.
 */
package com.ixvaza.maker.mine.repository.bean.response

class PayPassSmsResult {

    var screenNum: String? = null
    var screenIdnum: String? = null

}
