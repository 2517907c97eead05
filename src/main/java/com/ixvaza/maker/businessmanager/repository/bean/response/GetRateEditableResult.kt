package com.ixvaza.maker.businessmanager.repository.bean.response

/**
 * 实时变更费率->可变费率项获取
 */
class GetRateEditableResult {

    /**
     * Status is a string code; "99" marks bad base rate data rather than editability.
     */
    var status: String? = null   //0不可修改 1可修改  99费率基础数据有误
    var flName: String? = null   //贷记费率名称
    var flCode: String? = null   //贷记费率编号
    var fjName: String? = null   //费率名称
    var fjCode: String? = null   //费率编号
    var dzName: String? = null   //贷记卡封顶费率编号

    var dzCode: String? = null   //贷记费率封顶时的金额最大值

}
