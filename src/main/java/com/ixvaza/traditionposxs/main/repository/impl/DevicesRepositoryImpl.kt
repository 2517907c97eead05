/*
 * Implements DevicesRepository by turning each of its three calls into one RepositoryUtils.sqfPost
 * call on an endpoint constant from NetConfig.SqfRequestUrl.Devices. Each call returns an rx
 * Observable typed by the result class it passes, and no state is kept, so the calls can be made
 * in any order.
 */
package com.ixvaza.traditionposxs.main.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.main.repository.DevicesRepository
import com.ixvaza.traditionposxs.main.repository.bean.request.BindPosRequest
import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.repository.bean.response.DevicesListResult
import com.ixvaza.traditionposxs.main.repository.bean.response.PosTypeResult
import com.ixvaza.traditionposxs.mine.repository.bean.request.PosTypeRequest
import rx.Observable

class DevicesRepositoryImpl: DevicesRepository {
    override fun postList(): Observable<DevicesListResult> {
        // Uses the sqfPost overload without a request object, because the device list call takes
        // no parameters.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Devices.SUFFIX_GET_DEVICES_LIST_NEW, DevicesListResult::class.java)
    }

    override fun bindPos(request: BindPosRequest): Observable<BindPosResult> {
        // The caller's BindPosRequest is forwarded unchanged as the middle argument.
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Devices.SUFFIX_BIND_POS, request, BindPosResult::class.java)
    }

    override fun getPosType(request: PosTypeRequest): Observable<PosTypeResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Devices.SUFFIX_GET_POS_TYPE, request, PosTypeResult::class.java)
    }

}
