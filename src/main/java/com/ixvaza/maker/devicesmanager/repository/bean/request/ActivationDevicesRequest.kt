/*
 * Serializable query for activated devices by page, machine, date range, agent and merchant;
 * posType is not a constructor argument and defaults to 1.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

import java.io.Serializable

class ActivationDevicesRequest(
        var pageNo: Int, //页数
        var machineNum: String?, //机具编号
        var startDate: String?, //开始时间
        var endDate: String?, //结束时间
        var agentNum: String?, //下发代理商编号
        var actName: String?//激活商户名称
) : Serializable {

    /**
     * 机型
     */
    var posType: Int = 1

}
