/*
 * Serializable bank card entry read through Gson, where each @SerializedName maps a JSON key such
 * as screenNum or bottomPic onto a differently named property. Only cardType has a default (1);
 * the rest start null.
 */
package com.ixvaza.maker.mine.repository.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CardList : Serializable {

    @SerializedName("screenNum")
    var cardNum: String? = null        //卡号

    @SerializedName("url")
    var bankIcon: String? = null      //图标

    @SerializedName("localdate")
    var authTime: String? = null       //认证时间

    @SerializedName("bankName")
    var bankName: String? = null        //银行名称

    var bankHeadName: String? = null
    /**
     * Held as a string, so compare it with "0" or "1", never an integer.
     */
    var isdefault: String? = null      //0为结算卡，1为非结算卡
    var adddate: String? = null

    @SerializedName("bottomPic")
    var itemBg: String? = null

    var id: String? = null
    //0是信用卡  1是储蓄卡  默认是储蓄卡
    @SerializedName("cardType")
    var cardType: Int? = 1
}
