/*
 * Home data returned from login, bundling balance, agent, profit, machine count, team leader and
 * flag fields into one Serializable object. Every field is nullable, and flags such as status or
 * isSwitch are strings, so compare them as text.
 */
package com.ixvaza.maker.mine.repository.bean.response

import com.google.gson.annotations.SerializedName
import com.ixvaza.maker.kernel.data.storage.bean.User
import java.io.Serializable

/**
 * 首页信息返回
 */
class LoginResult : Serializable {

    /**
     * Gson reads this from the capitalised JSON key Uplay, not from the field name.
     */
    @SerializedName("Uplay") var uplay: UplayBean? = null
    var teamInfo: String? = null
    var agentInfo: User? = null
    var porfitInfo: PorfitInfoBean? = null
    var yesterday: String? = null
    var today: String? = null
    var msgCount: String? = null
    var token: String? = null
    var status: String? = null
    var posNumMap: PosNumMap? = null
    var sysUser: UserData? = null
    var regionList: ArrayList<String>? = null
    var teamYl: Data? = null
    var posNumMapMsg: String? = null
    var isDQ: String? = null
    var isEject: String? = null
    var isSwitch: String? = null

    class UserData {
        /** 代理商登记标签（ 为空则代理商 ）1-01，2-02*/
        var loginLabelFlag: String? = null
    }

    class Data {
        var leaderName: String? = null
        var leaderId: String? = null
        var grade: String? = null
    }
}
