/*
 * Serializable record of one activated device, with its machine, issue date, issuing agent,
 * merchant and model, plus a separately settable achievement date.
 */
package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

class ActivationDevices(
        var machineNum: String? = null,//机具号
        var adddate: String? = null,//下发日期
        var agentName: String? = null,//下发代理商名称
        var actName: String? = null,//激活商户名称
        var model: String? = null,//机型
        var agentNum: String? = null//下发代理商编号
) : Serializable {
    /***
     * 业绩日期
     */
    var achievementDate: String? = null

}
