/*
 * Single callback receiving a non-null RegisterVerificationResult through setInfo.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.RegisterVerificationResult

interface RegisterVerificationIView {
    fun setInfo(data: RegisterVerificationResult)
}
