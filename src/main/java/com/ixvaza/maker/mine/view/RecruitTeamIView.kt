/*
 * Callback with a non-null RecruitTeamResponse and a nullable refresh flag.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.RecruitTeamResponse

interface RecruitTeamIView {
    fun onSuccess(response: RecruitTeamResponse, isRefresh: Boolean?)
}
