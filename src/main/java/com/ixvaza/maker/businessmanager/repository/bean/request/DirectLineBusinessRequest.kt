/*
 * Serializable paged query for one merchant, where pageNo is non-null and merno is nullable.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class DirectLineBusinessRequest (
        var merno:String?,//商户编号
        var pageNo:Int//页码
): Serializable
