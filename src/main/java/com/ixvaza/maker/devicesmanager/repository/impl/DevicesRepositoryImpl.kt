/*
 * Maps each DevicesRepository call onto one RepositoryUtils.post request made of a fixed server
 * path, the caller's request object where there is one, and the class the reply is parsed into.
 * Callers get back an rx Observable of that reply type, and this class keeps no state of its own.
 * Only getActivationDevices does work before posting: it writes posType onto the request it is
 * given.
 */
package com.ixvaza.maker.devicesmanager.repository.impl

import com.ixvaza.maker.devicesmanager.repository.DevicesRepository
import com.ixvaza.maker.devicesmanager.repository.bean.request.ActivationDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.AllocateDetailsRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.AllocateRecordRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.BindDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceDetailsRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.MeDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.ActivationDevicesResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AgentPosListResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AllocateDetailsResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AllocateRecordResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoResult
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils

import rx.Observable

class DevicesRepositoryImpl : DevicesRepository {

    /**
     * This is the only call with no request body, so post gets just the path and the result class.
     */
    override fun getDevicesHomeInfo(): Observable<DevicesHomeInfoResult> {
        return RepositoryUtils.post("/terminal/queryTerminalInfo.do", DevicesHomeInfoResult::class.java)
    }

    /**
     * The allocation record list and the detail of one allocation use two separate paths under the
     * same terminal group.
     */
    override fun getAllocateRecord(request: AllocateRecordRequest): Observable<AllocateRecordResult> {
        return RepositoryUtils.post("/terminal/queryTerminalAllot.do", request, AllocateRecordResult::class.java)
    }

    override fun getAllocateDetails(request: AllocateDetailsRequest): Observable<AllocateDetailsResult> {
        return RepositoryUtils.post("/terminal/queryTerminalAllotInfo.do", request, AllocateDetailsResult::class.java)
    }

    override fun getMeDevices(request: MeDevicesRequest): Observable<AgentPosListResult> {
        return RepositoryUtils.post("/terminal/queryLowerTerminalList.do", request, AgentPosListResult::class.java)
    }

    override fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult> {
        return RepositoryUtils.post("/terminal/queryNoBindTerminal.do", request, DevicesInfoResult::class.java)
    }

    override fun getDeviceInfoForSn(request: DeviceDetailsRequest): Observable<DevicesInfoDetailsResult> {
        // This call and the last two methods use the formalPos path group instead of the terminal
        // group used elsewhere.
        return RepositoryUtils.post("/formalPos/getMyPosDetails.do", request,DevicesInfoDetailsResult::class.java)
    }

    /**
     * Allocation and binding (bindPos) reply with the shared BaseResult rather than a
     * device-specific result type.
     */
    override fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/terminal/terminalAllot.do", request, BaseResult::class.java)
    }

    /**
     * Turns the tab index into the server's posType and writes it onto the caller's request, so
     * the object passed in is changed in place. Type 0 gives posType 2; 1, any other number, or
     * null gives 1.
     */
    override fun getActivationDevices(type: Int?, request: ActivationDevicesRequest): Observable<ActivationDevicesResult> {
        val ptType = if (type == 0) 2 else 1
        request.posType = ptType
        return RepositoryUtils.post("/formalPos/getMyActivityList.do", request, ActivationDevicesResult::class.java)
    }

    override fun bindPos(request: BindDevicesRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/formalPos/addPos.do", request, BaseResult::class.java)
    }
}
