/*
 * Declares callbacks for received update information and for a completed log-out.
 */
package com.ixvaza.traditionposxs.mine.view

import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse

interface SettingIView {
    fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse)
    fun onLogOut( )
}
