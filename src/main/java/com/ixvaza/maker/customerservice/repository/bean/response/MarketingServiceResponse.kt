/*
 * Holds a marketing service fee total, a status message and per-agent rows, all as nullable
 * strings.
 */
package com.ixvaza.maker.customerservice.repository.bean.response

import java.util.ArrayList

class MarketingServiceResponse {
    var allAmount: String? = null      //总值
    /**
     * The status is held as text, not as a boolean.
     */
    var msg: String? = null     //是否达标
    var getDataList: ArrayList<Data>? = null

    class Data{
        var profitBerfortax: String? = null    //营销服务费值
        var agentName: String? = null    //代理名称
        var grade: String? = null   //代理等级
        var localdate: String? = null   //时间
        var serial: String? = null   //序号
        var id: String? = null   //月份
    }
}
