/*
 * Declares the data contract for device management. It covers home and detail info, paged device,
 * activation, allocation and operation-record lists, and SN lookups. It also covers operations
 * such as bindPos, updateActReach, drawOutMachine, callBackMachine, deviceAllocate,
 * setReturnAgentJudge and removeSn. Each method returns an RxJava 1 rx.Observable typed to a
 * response bean, so callers subscribe to receive the result or an error. Fourteen of the
 * twenty-two methods take a single request bean, while the others take loose parameters or none.
 */
package com.ixvaza.maker.devicesmanager.model

import com.ixvaza.maker.devicesmanager.repository.bean.request.AgentJudgeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.CashBackBean
import com.ixvaza.maker.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.DrawOutMachineRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.FakeActiveMerchantRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetMachineHomeRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetPosListRequest
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetRecordByIdRequest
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
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.mine.repository.bean.request.PageNoRequest

import rx.Observable

/**
 * Paged queries take pageNo as a non-null Int, and all of their String filters are nullable.
 * getActivationDevices also accepts a nullable type. getPosList and getCashBackPosList share
 * GetPosListRequest and MachineDrawOutSNListResult. drawOutMachine and callBackMachine share
 * DrawOutMachineRequest, so one request shape serves both methods of each pair. Six operations
 * (updateActReach, bindPos, drawOutMachine, callBackMachine, deviceAllocate, removeSn) return only
 * BaseResult, whereas setReturnAgentJudge returns its own AgentJudgeResult. getDevicesHomeInfo and
 * getPosModel take no arguments.
 */
interface DevicesIModel {
    /**
     * 获取设备首页信息
     */
    fun getDevicesHomeInfo(): Observable<DevicesHomeInfoResult>

    /**
     * 获取机具状态列表
     */
    fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult>

    /**
     * 获取机具详情首页
     */
    fun getMachineHome(request: GetMachineHomeRequest): Observable<DeviceDetailHomeResult>

    /**
     * 通过SN码查询信息
     */
    fun getDeviceInfoForSn(machineNum: String?): Observable<DevicesInfoDetailsResult>

    /**
     * 获取所有SN码列表
     */
    fun getPosList(request:GetPosListRequest): Observable<MachineDrawOutSNListResult>

    /**
     * 获取所有回拨SN码列表
     */
    fun getCashBackPosList(request: GetPosListRequest): Observable<MachineDrawOutSNListResult>

    /**
     * 提交回拨信息
     */
    fun updateActReach(request: CashBackBean): Observable<BaseResult>

    /**
     * 获取我的设备列表
     */
    fun getMeDevices(pageNo: Int, agentNum: String?, isbound: String?,
                     activate: String?, machineModel: String?, manuNum: String?,
                     machineNum: String?,machineType:String?,standardStatuss:String?): Observable<AgentPosListResult>
    /**
     * 获取激活机具列表
     *
     * @param pageNo 页 索引
     * @param agentNum 代理商编号
     * @param machineNum 机具编号
     * @param startDate 激活开始时间
     * @param endDate 激活结束时间
     * @param type 机具类型
     * @param actName 代理名称
     */
    fun getActivationDevices(type: Int?, pageNo: Int, machineNum: String?,
                             startDate: String?, endDate: String?,
                             agentNum: String?, actName: String?): Observable<ActivationDevicesResult>

    /**
     * 绑定POS机
     *
     * @param merno 商户终端号
     */
    fun bindPos(merno: String?, posno: String?): Observable<BaseResult>
    /**
     * 机具划拨全列表
     *
     * @param type 1我调拨的 2我收到的
     * @param pageNo 页码
     */
    fun getAllocateRecord(pageNo: Int, tAgentName: String?, type: Int): Observable<AllocateRecordResult>

    /**
     * 机具划拨详情
     *
     * @param pageNo 页索引
     */
    fun getAllocateDetails(pageNo: Int, agentNum: String?, addDate: String?,
                           isbound: String?, activate: String?, manuNum: String?,
                           machineModel: String?,terminalType:String?): Observable<AllocateDetailsResult>

    /**
     * 根据SN查询商户交易量
     */
    fun getFakeActiveMerchant(request: FakeActiveMerchantRequest): Observable<FakeActiveMerchantResult>
    /**
     * 提交虚假激活
     */
    fun setReturnAgentJudge(request: AgentJudgeRequest): Observable<AgentJudgeResult>
    /**
     * 虚假激活列表
     */
    fun getFakeActiveList(request: PageNoRequest): Observable<FakeActiveDeviceResult>
    /**
     * 找回机具
     */
    fun drawOutMachine(request:DrawOutMachineRequest): Observable<BaseResult>
    /**
     * 回拨机具
     */
    fun callBackMachine(request: DrawOutMachineRequest): Observable<BaseResult>
    /**
     * 划拨机具记录
     */
    fun getOperateRecord(request: OperateRecordRequest): Observable<OperateRecordListResult>

    /**
     * 获取机型
     */
    fun getPosModel(): Observable<MachineDrawModelListResult>

    /**
     * 根据操作记录ID查询详情
     */
    fun getOperateRecordById(request: GetRecordByIdRequest): Observable<OperateRecordDetailListResult>

    /**
     * 机具文案划拨
     */
    fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult>

    /**
     * 去除SN
     */
    fun removeSn(request: SnNumRequest): Observable<BaseResult>
}
