/*
 * Plain request holding a single nullable ids string; unlike most siblings here, not Serializable.
 */
package com.ixvaza.maker.devicesmanager.repository.bean.request

class AgentJudgeRequest(
        var ids: String?//机具号
)
