/*
 * View callback invoked with a possibly null PolicyInfoRateResult on success.
 */
package com.ixvaza.maker.common.view

import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult

interface MyPolicyInfoIView {

    fun onSuccessful(bean: PolicyInfoRateResult?)

}
