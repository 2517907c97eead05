package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.StepBean

interface GetStepIView {
    /**
     * result is the step bean; its step fields may still be null.
     */
    fun onSuccess(result: StepBean)
}
