/*
 * One operation record. Its date, time and total are all held as nullable Strings, with no parsing
 * or validation.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.response

import java.io.Serializable

class OperateRecordResult :Serializable{
    var id :String? = null
    var addDate :String? = null
    var addTime :String? = null
    var total :String? = null
    var agentName :String? = null
    var linkPhone :String? = null
}
