/*
 * Serializable allocation record like AllocateRecordEntity, except that status and counts are
 * nullable strings here.
 */
package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

class PosManageMentInfoBean(
        var agentName: String?,
        var agentNum: String?,
        var addDate: String?,
        var status: String?,
        var counts: String?,
        var serial: String?
) : Serializable
