package com.ixvaza.maker.mine.repository

import com.ixvaza.maker.mine.repository.bean.request.LoginRequest
import com.ixvaza.maker.mine.repository.bean.response.LoginResult

import rx.Observable

/**
 * @Description 登录专用
 */
interface LoginRepository {

    //登录
    fun login(request: LoginRequest): Observable<LoginResult>

}
