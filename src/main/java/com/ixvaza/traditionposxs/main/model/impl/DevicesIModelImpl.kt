/*
 * Implements DevicesIModel as an AndroidViewModel, so the presenter obtains it through
 * ViewModelProviders and gets the same instance on repeated lookups from one activity. Most calls
 * wrap their argument in a request bean and pass it to a DevicesRepositoryImpl owned by this
 * instance. The SIM fee call instead posts straight through RepositoryUtils.
 */
package com.ixvaza.traditionposxs.main.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.main.model.DevicesIModel
import com.ixvaza.traditionposxs.main.repository.DevicesRepository
import com.ixvaza.traditionposxs.main.repository.bean.request.BindPosRequest
import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.repository.bean.response.DevicesListResult
import com.ixvaza.traditionposxs.main.repository.bean.response.PosTypeResult
import com.ixvaza.traditionposxs.main.repository.bean.response.SimFeeResponse
import com.ixvaza.traditionposxs.main.repository.impl.DevicesRepositoryImpl
import com.ixvaza.traditionposxs.mine.repository.bean.request.PosTypeRequest

import rx.Observable

class DevicesIModelImpl(application: Application) : AndroidViewModel(application), DevicesIModel {

    /**
     * Created once per ViewModel, so every call on this instance goes through the same repository.
     */
    private val mRepository: DevicesRepository = DevicesRepositoryImpl()

    override fun bindPos(posNo: String): Observable<BindPosResult> {
        val request = BindPosRequest(posNo)
        return mRepository.bindPos(request)
    }

    override fun getPosType(posNo: String): Observable<PosTypeResult> {
        val request = PosTypeRequest()
        // The terminal number is sent under machineNum, the only field set on this request.
        request.machineNum = posNo
        return mRepository.getPosType(request)
    }
    override fun getSimFee(request: PosTypeRequest): Observable<SimFeeResponse> {
        // Skips mRepository: the caller's request is posted as given to the Devices SIM fee
        // suffix, and the reply is parsed into SimFeeResponse.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Devices.SUFFIX_GET_SIM_FEE,request,SimFeeResponse::class.java)
    }
    override fun postList(): Observable<DevicesListResult> {
        return mRepository.postList()
    }
}
