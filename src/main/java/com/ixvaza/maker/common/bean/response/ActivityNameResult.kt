/*
 * Serializable wrapper holding a nullable list of activity name strings.
 */
package com.ixvaza.maker.common.bean.response

import java.io.Serializable

class ActivityNameResult : Serializable {
    var getDataList: List<String>?=null
}
