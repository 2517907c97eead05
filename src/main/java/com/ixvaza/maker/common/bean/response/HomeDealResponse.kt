/*
 * Home header list response; each Data entry pairs display labels with counts and an amount, all
 * nullable strings that callers must parse before arithmetic.
 */
package com.ixvaza.maker.common.bean.response

import java.util.ArrayList

/**
 * 首页头列表
 */
class HomeDealResponse {
    class Data{
        var merNewName:String?=null//汇新增
        var merNewNum:String?=null//商户数
        var sumAmountName:String?=null//交易总额
        var sumAmount:String?=null//传递参数（交易总额）
        var agentNewName:String?=null//汇新增
        var agentNewNum:String?=null//代理商数
        var label:String?=null//说明
    }
    var getDataList:ArrayList<HomeDealResponse.Data>?=null
}
