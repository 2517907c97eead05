/*
 * Serializable request pairing a parent number with a category name, both nullable.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class LifeMccTypeRequest(
        var belongNum:String?,//	上级编号
        var mccName:String?//	分类名称
):Serializable
