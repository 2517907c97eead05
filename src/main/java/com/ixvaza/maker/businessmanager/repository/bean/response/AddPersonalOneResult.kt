/*
 * Serializable response holding one nullable merNo value, which stays null until populated.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import java.io.Serializable

class AddPersonalOneResult (): Serializable{
    var merNo : String?=null//商户编号
}
