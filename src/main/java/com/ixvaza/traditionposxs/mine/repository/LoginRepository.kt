/*
 * Login contract: login turns a LoginRequest into an rx Observable of LoginResult, the same type
 * UserRepository emits for user info and account switching.
 */
package com.ixvaza.traditionposxs.mine.repository

import com.ixvaza.traditionposxs.mine.repository.bean.request.LoginRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

import rx.Observable

interface LoginRepository {

    /**
     * Description: 登录
     */
    fun login(loginRequest: LoginRequest): Observable<LoginResult>

}
