/*
 * Implements LoginRepository with a single call that hands the LoginRequest to
 * RepositoryUtils.post at a fixed path and returns the Observable, whose items are read as
 * LoginResult.
 */
package com.ixvaza.maker.mine.repository.impl

import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.mine.repository.LoginRepository
import com.ixvaza.maker.mine.repository.bean.request.LoginRequest
import com.ixvaza.maker.mine.repository.bean.response.LoginResult

import rx.Observable

class LoginRepositoryImpl : LoginRepository {

    override fun login(loginRequest: LoginRequest): Observable<LoginResult> {
        return RepositoryUtils.post("/admin/markLogin.do",loginRequest,LoginResult::class.java)
    }
}
