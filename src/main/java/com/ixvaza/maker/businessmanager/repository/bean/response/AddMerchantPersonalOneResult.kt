/*
 * Serializable response holding a single nullable merno value, which stays null until populated.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import java.io.Serializable

class AddMerchantPersonalOneResult():Serializable {
    var merno :String?=null//商户编号
}
