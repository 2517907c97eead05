/*
 * Implements LoginIModel as an AndroidViewModel that forwards each login request unchanged to its
 * own LoginRepositoryImpl. It returns the resulting Observable without subscribing to it.
 */
package com.ixvaza.maker.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.mine.model.LoginIModel
import com.ixvaza.maker.mine.repository.LoginRepository
import com.ixvaza.maker.mine.repository.bean.request.LoginRequest
import com.ixvaza.maker.mine.repository.bean.response.LoginResult
import com.ixvaza.maker.mine.repository.impl.LoginRepositoryImpl

import rx.Observable

class LoginIModelImpl(application: Application) : AndroidViewModel(application), LoginIModel {

    /**
     * Created once per model instance; every login call goes through it.
     */
    private val loginRepository: LoginRepository = LoginRepositoryImpl()

    override fun login(loginRequest: LoginRequest): Observable<LoginResult> {
        return loginRepository.login(loginRequest)
    }


}
