package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 下级代理商查询 REQ: the page and the search text (str); either may be null.
 */
class QueryAgentInfoRequest : Serializable {
    /**
     * Both are nullable, so the page or the search text may be left out.
     */
    var pageNo: Int? = null
    var str: String? = null
}
