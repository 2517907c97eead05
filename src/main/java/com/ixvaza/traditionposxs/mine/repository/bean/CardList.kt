/*
 * One bound bank card in a list. Gson maps localdate, screenNum, bottomPic and url onto authTime,
 * cardNum, itemBg and bankIcon. bankHeadname, id and isdefault match by their own names.
 */
package com.ixvaza.traditionposxs.mine.repository.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CardList    : Serializable {
    /**
     * Both cardType and isdefault start at 1, so a card built without data is not type 0 by
     * default.
     */
    @SerializedName("cardType")
    var cardType: Int?=1//卡类型 0-默认卡
    @SerializedName("localdate")
    var authTime: String? = null
    @SerializedName("bankName")
    var bankName: String? = null
    var bankHeadname: String? = null
    @SerializedName("screenNum")
    var cardNum: String?  = null
    var id: String? = null
    @SerializedName("bottomPic")
    var itemBg: String? = null
    //判断是否为默认卡
    var isdefault: Int?=1

    @SerializedName("url")
    var bankIcon: String? = null

}
