/*
 * Gives screens one object for device-management server calls, each method returning an RxJava
 * Observable of a typed result. Calls take one of two paths. The first nine methods build or
 * forward a request bean and hand it to the DevicesRepository held in mRepository. The rest post
 * straight to a relative endpoint through RepositoryUtils.post, passing the result class along
 * with the request. Beyond that repository instance, no method keeps state between calls, so any
 * of them may be called in any order.
 */
package com.ixvaza.maker.devicesmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.devicesmanager.model.DevicesIModel
import com.ixvaza.maker.devicesmanager.repository.DevicesRepository
import com.ixvaza.maker.devicesmanager.repository.bean.request.ActivationDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.AgentJudgeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.AllocateDetailsRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.AllocateRecordRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.BindDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.CashBackBean
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceDetailsRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.DrawOutMachineRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.FakeActiveMerchantRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetMachineHomeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetPosListRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetRecordByIdRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.MeDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.OperateRecordRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.SnNumRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.ActivationDevicesResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AgentJudgeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AgentPosListResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AllocateDetailsResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.AllocateRecordResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DeviceDetailHomeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.DevicesInfoResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveDeviceResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.FakeActiveMerchantResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelListResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNListResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordDetailListResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.OperateRecordListResult
import com.ixvaza.maker.devicesmanager.repository.impl.DevicesRepositoryImpl
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest

import rx.Observable

/**
 * 功能：设备管理 实现层
 */
class DevicesIModelImpl(application: Application) : AndroidViewModel(application), DevicesIModel {

    /**
     * This is created here rather than passed in, so each ViewModel instance owns its own
     * DevicesRepositoryImpl, and swapping it for another DevicesRepository means changing this
     * line.
     */
    private val mRepository: DevicesRepository = DevicesRepositoryImpl()

    /**
     * 功能：绑定POS机
     *
     * @param merno  商户号
     * @param posno  机具号
     */
    override fun bindPos(merno: String?, posno: String?): Observable<BaseResult> {
        // Wraps the merchant number and POS number into a BindDevicesRequest in that order; either
        // may be null, and this layer forwards nulls without checking.
        return mRepository.bindPos(BindDevicesRequest(merno, posno))
    }

    /**
     * 功能：获取设备管理首页顶部的数据信息
     */
    override fun getDevicesHomeInfo(): Observable<DevicesHomeInfoResult> {
        // No request object is built because this call takes no parameters from the caller.
        return mRepository.getDevicesHomeInfo()
    }

    /**
     * 功能：获取划拨记录列表
     */
    override fun getAllocateRecord(
            pageNo: Int,
            tAgentName: String?,
            type: Int): Observable<AllocateRecordResult> {

        // Arguments go positionally into AllocateRecordRequest; pageNo and type are both Int, so
        // if the constructor's order changed, swapping those two would still compile while sending
        // the wrong values.
        return mRepository.getAllocateRecord(AllocateRecordRequest(pageNo, tAgentName, type))
    }

    /**
     * 功能：获取划拨记录 - 机具
     */
    override fun getAllocateDetails(
            pageNo: Int,
            agentNum: String?,
            addDate: String?,
            isbound: String?,
            activate: String?,
            manuNum: String?,
            machineModel: String?,
            terminalType: String?): Observable<AllocateDetailsResult> {

        // The request is built positionally from pageNo, agentNum, isbound, activate and
        // terminalType; the last four are all String?, so a mix-up in their order compiles but
        // sends filters under the wrong fields.
        return mRepository.getAllocateDetails(AllocateDetailsRequest(pageNo, agentNum,
                isbound, activate, terminalType))
    }

    /**
     * 功能：获取我的机具
     */
    override fun getMeDevices(
            pageNo: Int,
            agentNum: String?,
            isbound: String?,
            activate: String?,
            machineModel: String?,
            manuNum: String?,
            machineNum: String?,
            machineType: String?,
            achievement: String?): Observable<AgentPosListResult> {

        // All nine arguments pass positionally into MeDevicesRequest, and eight are String?. A
        // change to the constructor's order would still compile, for example putting
        // machineModel's value where manuNum is expected.
        return mRepository.getMeDevices(MeDevicesRequest(pageNo, agentNum, isbound, activate,
                machineModel, manuNum, machineNum, machineType, achievement))
    }

    /**
     * 功能：获取未绑定机具状态
     */
    override fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult> {
        // Unlike the methods above, the caller builds UnboundDevicesRequest itself, and this layer
        // forwards it unchanged.
        return mRepository.getUnboundDevices(request)
    }


    /**
     * 功能：获取机具详情
     */
    override fun getDeviceInfoForSn(machineNum: String?): Observable<DevicesInfoDetailsResult> {
        // machineNum is the only input, wrapped in a DeviceDetailsRequest; a null value is
        // forwarded as is.
        return mRepository.getDeviceInfoForSn(DeviceDetailsRequest(machineNum))
    }

    /**
     * 功能：机具划拨
     */
    override fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult> {
        // The caller's request is forwarded unchanged, and the reply is a plain BaseResult rather
        // than a typed payload.
        return mRepository.deviceAllocate(request)
    }

    /**
     * 功能：激活机具
     */
    override fun getActivationDevices(
            type: Int?,
            pageNo: Int,
            machineNum: String?,
            startDate: String?,
            endDate: String?,
            agentNum: String?,
            actName: String?): Observable<ActivationDevicesResult> {

        // type stays outside the request bean and reaches the repository as its own nullable
        // argument, while pageNo and the five String? filters go into ActivationDevicesRequest.
        return mRepository.getActivationDevices(type, ActivationDevicesRequest(pageNo,
                machineNum, startDate, endDate, agentNum,
                actName))
    }

    /**
     * 功能：获取机型
     */
    override fun getPosModel(): Observable<MachineDrawModelListResult> {
        // This is the only RepositoryUtils call in this class made without a request argument,
        // using the two-argument post overload.
        return RepositoryUtils.post("/formalPos/getPosModelList.do",
                MachineDrawModelListResult::class.java)
    }

    /**
     * 功能：获取机具列表
     */
    override fun getPosList(request: GetPosListRequest): Observable<MachineDrawOutSNListResult> {
        // Same request and result types as getCashBackPosList, with only the endpoint path
        // differing, so one GetPosListRequest can be sent to either.
        return RepositoryUtils.post("/formalPos/getPosList.do", request, MachineDrawOutSNListResult::class.java)
    }

    /**
     * 设备管理-返现划拨设备列表
     */
    override fun getCashBackPosList(request: GetPosListRequest): Observable<MachineDrawOutSNListResult> {
        // Posts to the branch cash-back path, sharing GetPosListRequest and
        // MachineDrawOutSNListResult with getPosList.
        return RepositoryUtils.post("/formalPos/selectMyBranchPos.do", request, MachineDrawOutSNListResult::class.java)
    }

    /**
     * 功能：更新激活达标返现
     */
    override fun updateActReach(request: CashBackBean): Observable<BaseResult> {
        // The CashBackBean is the whole payload, and the reply is a plain BaseResult.
        return RepositoryUtils.post("/formalPos/updateActReach.do", request, BaseResult::class.java)
    }

    /**
     * 功能：机具操作记录
     */
    override fun getOperateRecord(request: OperateRecordRequest): Observable<OperateRecordListResult> {
        // List counterpart of getOperateRecordById, which posts to the sibling getPosListById path
        // and returns OperateRecordDetailListResult.
        return RepositoryUtils.post("/formalPos/getPosListByType.do", request, OperateRecordListResult::class.java)
    }

    /**
     * 功能：机具操作记录详情
     */
    override fun getOperateRecordById(request: GetRecordByIdRequest): Observable<OperateRecordDetailListResult> {
        // Takes a GetRecordByIdRequest rather than the OperateRecordRequest used for the list.
        return RepositoryUtils.post("/formalPos/getPosListById.do", request, OperateRecordDetailListResult::class.java)
    }

    /**
     * 功能：出机具
     */
    override fun drawOutMachine(request: DrawOutMachineRequest): Observable<BaseResult> {
        // drawOutMachine and callBackMachine send the same DrawOutMachineRequest and differ only
        // in path (setTransferAgent versus setReturnAgent), so the operation is chosen by which
        // method is called, not by a field in the request.
        return RepositoryUtils.post("/formalPos/setTransferAgent.do", request, BaseResult::class.java)
    }

    /**
     * 功能：获取机具详情首页数据
     */
    override fun getMachineHome(request: GetMachineHomeRequest): Observable<DeviceDetailHomeResult> {
        // Returns DeviceDetailHomeResult, the only result type here that is fetched from
        // queryTerminalInfo.
        return RepositoryUtils.post("/formalPos/queryTerminalInfo.do", request, DeviceDetailHomeResult::class.java)
    }

    /**
     * 功能：设备回拨
     */
    override fun callBackMachine(request: DrawOutMachineRequest): Observable<BaseResult> {
        // This uses the same bean as drawOutMachine; the related setReturnAgentJudge call uses its
        // own AgentJudgeRequest and a separate path.
        return RepositoryUtils.post("/formalPos/setReturnAgent.do", request, BaseResult::class.java)
    }

    /**
     * 功能：移除SN
     */
    override fun removeSn(request: SnNumRequest): Observable<BaseResult> {
        // Sends only the SnNumRequest and gets back a plain BaseResult.
        return RepositoryUtils.post("/formalPos/removeSn.do", request, BaseResult::class.java)
    }

    /**
     * 功能：设备回拨校验
     */
    override fun setReturnAgentJudge(request: AgentJudgeRequest): Observable<AgentJudgeResult> {
        // Unlike callBackMachine, this returns the typed AgentJudgeResult rather than BaseResult.
        return RepositoryUtils.post("/formalPos/setReturnAgentJudge.do", request, AgentJudgeResult::class.java)
    }

    /**
     * 功能：获取伪激活机具列表
     */
    override fun getFakeActiveList(request: PageNoRequest): Observable<FakeActiveDeviceResult> {
        // This and getFakeActiveMerchant post under /standard rather than /formalPos, and this one
        // takes the PageNoRequest from the mine package for paging.
        return RepositoryUtils.post("/standard/selectFeignActivate.do", request, FakeActiveDeviceResult::class.java)
    }

    /**
     * 功能：获取伪激活商户信息
     */
    override fun getFakeActiveMerchant(request: FakeActiveMerchantRequest): Observable<FakeActiveMerchantResult> {
        // The FakeActiveMerchantRequest is posted as is, and the reply is parsed into
        // FakeActiveMerchantResult.
        return RepositoryUtils.post("/standard/selectFeignMerchantInfo.do", request, FakeActiveMerchantResult::class.java)
    }

}//end of class
