/*
 * Result callbacks: onBaseSuccess carries no data, onFailure carries nullable string and code.
 */
package com.ixvaza.traditionposxs.businessmanager.view

interface MerchantBaseIView {

    fun onBaseSuccess()

    fun onFailure(string: String?, code: String?)

}
