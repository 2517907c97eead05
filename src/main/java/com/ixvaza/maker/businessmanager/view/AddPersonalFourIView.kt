/*
 * Reports that the fourth personal step is done, and delivers rate data that may be null.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.RateInfo

interface AddPersonalFourIView {

    fun onSuccess()

    fun onRateData(rateInfo: RateInfo?)

}
