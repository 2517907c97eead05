/*
 * Declares the single login call; LoginIModelImpl forwards its request unchanged to a
 * LoginRepository.
 */
package com.ixvaza.maker.mine.model

import com.ixvaza.maker.mine.repository.bean.request.LoginRequest
import com.ixvaza.maker.mine.repository.bean.response.LoginResult

import rx.Observable

interface LoginIModel {
    fun login(loginRequest: LoginRequest): Observable<LoginResult>
}
