/*
 * Declares the single login call, which sends a LoginRequest and emits a LoginResult.
 */
package com.ixvaza.traditionposxs.mine.model

import com.ixvaza.traditionposxs.mine.repository.bean.request.LoginRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

import rx.Observable

interface LoginIModel {
    /**
     * 登录
     */
    fun login(loginRequest: LoginRequest): Observable<LoginResult>
}
