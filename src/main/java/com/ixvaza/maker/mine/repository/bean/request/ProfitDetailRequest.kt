package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * 分润明细 REQ: the page and an optional date range.
 */
class ProfitDetailRequest(var pageNo: Int, var startDate: String?, var endDate: String?) : Serializable
