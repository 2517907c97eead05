package com.ixvaza.maker.customerservice.repository.bean.request

/**
 * 业务流水 REQ: the kind of business asked for.
 */
class AgentInfoByNumRequest {
    /**
     * When null, type is left out of the sent JSON.
     */
    var type: String? = null
}
