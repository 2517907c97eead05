/*
 * Serializable paged merchant query filtered by date range, type, name and status.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QueryBusinessRequest(
        var startDate:String?,//	开始日期
        var endDate:String?,//	结束日期
        var pageNo:Int?,//页码
        @SerializedName("merType")
        var type:Int?,//	商户类型：1为直属  2为直营
        var merName:String?,//商户名称
        var merStatus:String?//	商户状态：I新增，J审核成功，K审核失败，X 关闭
):Serializable
