/*
 * Callbacks for the main screen. They report whether the signature upload succeeded, pass user
 * info that may be null, and deliver version update info.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

interface MainIView {
    /**
     * 上传签名
     */
    fun onSubmitSignJpg(success: Boolean)

    /**
     * 获取用户信息
     */
    fun onUserInfo(loginResult: LoginResult?)

    /**
     * 获取版本更新
     */
    fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse)

}
