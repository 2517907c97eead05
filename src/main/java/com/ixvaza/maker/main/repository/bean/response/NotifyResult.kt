/*
 * Headline notices returned by HomeRepository.getNotifyData.
 */
package com.ixvaza.maker.main.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.maker.main.repository.bean.HeadlineBean

import java.io.Serializable

/*头条通知*/
class NotifyResult : Serializable {
    /**
     * Filled from the JSON key getNotifyList, not from the property name.
     */
    @SerializedName("getNotifyList")
    var notifyList: List<HeadlineBean>? = null
}
