/*
 * Serializable response holding a single merchant number.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AddEnterPriseOneResult():Serializable{
    /**
     * The value is read from the JSON key merno.
     */
    @SerializedName("merno")
    var merNo:String?=null//商户编号
}
