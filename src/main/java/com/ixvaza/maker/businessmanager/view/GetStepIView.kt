package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.StepBean

interface GetStepIView {
    /**
     * result may be null, so read step fields only after a null check.
     */
    fun onSuccess(result: StepBean?)
}
