package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.LoginResult

/**
 * 登录: the logged-in account's details and the phone it logged in with.
 */
interface LoginIView {
    /**
     * loginResult is non-null by type; only success reaches this view.
     */
    fun onLoginSucceed(loginResult: LoginResult, phone: String)
}
