/*
 * One callback that gives the implementing view a nullable merNo.
 */
package com.ixvaza.traditionposxs.businessmanager.view

interface AddMerchantPersonalOneIView {
    /**
     * 商户号
     */
    fun onAddSuccess(merNo:String?)
}
