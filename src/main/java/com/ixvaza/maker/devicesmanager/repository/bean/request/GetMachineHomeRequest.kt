package com.ixvaza.maker.devicesmanager.repository.bean.request

/**
 * 查询参数封装对象
 *
 *
 */
class GetMachineHomeRequest {

    /**
     * 页数
     */
    var pageNo: String? = null

    /**

     * 机具号

     * eg:1234566788
     */
    var startPosNo: String? = null

    /**
     * 机具号
     *
     * eg:1234566788
     */
    var endPosNo: String? = null

    /**
     * 绑定时间起

     * eg:2016-09-10
     */
    var startAdd: String? = null

    /**
     * 绑定时间止

     * eg:2016-09-10
     */
    var endAdd: String? = null

    /**
     * 时间起

     * eg:2016-09-10
     */
    var startAct: String? = null

    /**
     * 时间止

     * eg:2016-09-10
     */
    var endAct: String? = null

    /**
     * Bound state has no stated encoding here, and activate uses 0/1, unlike the 1/2 used by the
     * other request beans.
     */
    var isBound: String? = null

    /**
     * 激活状态

     * eg:是否已激活，0-未激活，1-已激活
     */
    var activate: String? = null

    /**
     * 机构级别

     * eg:机构所属级别：HEAD_OFFICE/PERMANENT_DEALERS，总公司/永久代理商
     */
    var dqType: String? = null

    /**
     * pos型号
     */
    var model: String? = null
}
