/*
 * Request holder with one nullable screenNum, set by the second constructor; the empty constructor
 * leaves it null.
 */
package com.ixvaza.traditionposxs.common.bean

class BankCardBinRequest {

    var screenNum: String? = null

    constructor()

    constructor(screenNum: String?) {
        this.screenNum = screenNum
    }


}
