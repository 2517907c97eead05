/*
 * Callbacks for logout completion and for a non-null UpdateInfoResponse.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse

interface SettingIView {
    fun onLogOut()
    fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse)
}
