package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * Carries only the SMS verification code.
 */
class CodeRequest(var code: String?) : Serializable
