/*
 * Implements LoginRepository with one stateless call that passes the LoginRequest to
 * RepositoryUtils.sqfPost on the User login suffix and returns the Observable typed by
 * LoginResult.
 */
package com.ixvaza.traditionposxs.mine.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.mine.repository.LoginRepository
import com.ixvaza.traditionposxs.mine.repository.bean.request.LoginRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult

import rx.Observable

class LoginRepositoryImpl : LoginRepository {
    override fun login(loginRequest: LoginRequest): Observable<LoginResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.User.SUFFIX_LOGIN, loginRequest, LoginResult::class.java)
    }
}// 登录相关网络请求
