package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 切换账户: the type and number of the account to switch to.
 */
class SwitchAccountRequest(var userType: String?, var userNum: String?) : Serializable
