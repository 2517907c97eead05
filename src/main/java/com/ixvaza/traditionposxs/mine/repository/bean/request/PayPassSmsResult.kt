/*
 * Holds screenNum, screenIdnum and pwd as nullable strings, all unset until assigned.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request

class PayPassSmsResult {

    var screenNum: String? = null
    var screenIdnum: String? = null
    var pwd: String? = null

}
