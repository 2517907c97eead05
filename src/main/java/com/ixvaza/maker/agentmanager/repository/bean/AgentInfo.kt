/*
 * Serializable holder for one agent row, whose status property turns the numeric agentStatus into
 * a display label.
 */
package com.ixvaza.maker.agentmanager.repository.bean

import java.io.Serializable

class AgentInfo : Serializable{

    var agentName: String? = null
    var localdate: String? = null
    var applyNum: String? = null
    var agentNum: String? = null
    var id: String? = null
    /**
     * Defaults to 0, so a fresh instance reports the label 正式.
     */
    var agentStatus: Int? = 0
    var xAgentName : String? = null
    var xAgentNum : String? = null

    /**
     * Codes 2 and 3 both give 审核中. Null or any code outside 0–5 gives an empty string, so this
     * getter never returns null.
     */
    val status: String?
        get() {
            var status = ""
            when (this.agentStatus) {
                0 -> status = "正式"
                1 -> status = "待上传资质"
                2 -> status = "审核中"
                3 -> status = "审核中"
                4 -> status = "申请打回"
                5 -> status = "已注销"
            }
            return status
        }
}
