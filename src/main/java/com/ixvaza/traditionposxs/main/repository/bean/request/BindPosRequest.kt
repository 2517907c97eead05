package com.ixvaza.traditionposxs.main.repository.bean.request

import java.io.Serializable

/**
 * 绑定pos机: the terminal number, without spaces.
 */
class BindPosRequest(var posNo: String?) : Serializable
