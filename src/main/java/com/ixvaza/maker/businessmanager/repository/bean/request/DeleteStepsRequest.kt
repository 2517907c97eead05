package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 删除代理商认证资料 REQ: the id of the record to delete.
 */
class DeleteStepsRequest : Serializable {
    /**
     * Null until set. The record id is sent as text.
     */
    var id: String? = null
}
