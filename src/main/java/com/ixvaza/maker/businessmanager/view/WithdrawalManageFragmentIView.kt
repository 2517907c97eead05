/*
 * Delivers a nullable withdrawal management list result to the view, plus a refresh flag.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.mine.repository.bean.response.WithdrawalManageListResult

interface WithdrawalManageFragmentIView {
    fun onSuccess(bean: WithdrawalManageListResult?,refresh:Boolean)
}
