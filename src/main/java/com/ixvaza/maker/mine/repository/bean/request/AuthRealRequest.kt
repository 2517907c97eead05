package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
忘记支付密码---去认证信息
 */

class AuthRealRequest(var fullName: String?,
                      var idnumber: String?) : Serializable
