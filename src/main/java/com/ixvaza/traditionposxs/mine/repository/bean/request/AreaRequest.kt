package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * 总行查询: the area whose banks are listed.
 */
class AreaRequest(var province: String?, var city: String?) : Serializable
