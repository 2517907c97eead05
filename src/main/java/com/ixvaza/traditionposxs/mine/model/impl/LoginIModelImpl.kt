/*
 * A ViewModel that serves LoginIModel by handing each request to a LoginRepositoryImpl it creates
 * itself.
 */
package com.ixvaza.traditionposxs.mine.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.traditionposxs.mine.model.LoginIModel
import com.ixvaza.traditionposxs.mine.repository.LoginRepository
import com.ixvaza.traditionposxs.mine.repository.bean.request.LoginRequest
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult
import com.ixvaza.traditionposxs.mine.repository.impl.LoginRepositoryImpl

import rx.Observable

class LoginIModelImpl(application: Application) : AndroidViewModel(application), LoginIModel {

    /**
     * Created once per instance and not injected, so replacing it means editing this line.
     */
    private val loginRepository: LoginRepository = LoginRepositoryImpl()

    /**
     * Returns the repository's Observable unchanged. This class adds no state or scheduling.
     */
    override fun login(loginRequest: LoginRequest): Observable<LoginResult> = loginRepository.login(loginRequest)
}
