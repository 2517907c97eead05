/*
 * Single callback that reports whether authentication may continue, with an integer type and a
 * nullable AddInfoStatus.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.AddInfoStatus

/**
 * @desc:认证中继续认证IView
 */
interface ContinueAuthIView {
    fun isContinueAuth(isContinueAuth: Boolean,type: Int, authStatus: AddInfoStatus?)
}
