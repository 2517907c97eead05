/*
 * Holds two nullable strings, sn and bindingCard, for a POS bind.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response

//绑定pos机
class BindPosResult {

    var sn: String? = null
    var bindingCard: String? = null

}
