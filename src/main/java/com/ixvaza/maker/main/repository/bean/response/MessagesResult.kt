/*
 * Message results with an unread count and a separate notify list.
 */
package com.ixvaza.maker.main.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.maker.main.repository.bean.Messages

import java.io.Serializable

class MessagesResult : Serializable {

    /**
     * Filled from the JSON key getDataList, not from the property name.
     */
    @SerializedName("getDataList")
    var messagesList: List<Messages>? = null
    var msgCount: String? = null//未读数量
    var getNotifyList: List<Messages>? = null

}
