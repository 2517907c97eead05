/*
 * Holds the merno returned by step one of merchant registration.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean.response

import java.io.Serializable

class AddMerchantPersonalOneResult : Serializable {
    /**
     *  第一步返回的
     */
    var merno: String? = null

}
