package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 实名认证: name and ID number with the ID card's validity period.
 */
class AuthRealRequest(var name: String?, var idcard: String?, var startTime: String?,
                      var endTime: String?) : Serializable
