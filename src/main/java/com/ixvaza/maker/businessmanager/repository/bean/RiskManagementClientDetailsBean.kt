package com.ixvaza.maker.businessmanager.repository.bean

/**
 * One label/value cell of the warned merchant's detail grid: name is the label ("客户类型",
 * "认证时间", "SN编码", "达标时间") and key its value.
 */
class RiskManagementClientDetailsBean {
    var name: String? = null
    /**
     * Holds the value shown beside name. Both stay null until set.
     */
    var key: String? = null
}
