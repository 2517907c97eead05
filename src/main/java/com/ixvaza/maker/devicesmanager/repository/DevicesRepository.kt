package com.ixvaza.maker.devicesmanager.repository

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

import rx.Observable

/**
 * 功能：设备管理模块
 */
interface DevicesRepository {

    /**
     * 功能：绑定POS机
     */
    fun bindPos(request: BindDevicesRequest): Observable<BaseResult>

    /**
     * 功能：获取设备管理首页顶部的数据信息
     */
    fun getDevicesHomeInfo(): Observable<DevicesHomeInfoResult>

    /**
     * 功能：获取划拨记录列表
     */
    fun getAllocateRecord(request: AllocateRecordRequest): Observable<AllocateRecordResult>

    /**
     * 功能：获取划拨记录 - 机具
     */
    fun getAllocateDetails(request: AllocateDetailsRequest): Observable<AllocateDetailsResult>


    /**
     * 功能：获取我的机具数据
     */
    fun getMeDevices(request: MeDevicesRequest): Observable<AgentPosListResult>

    /**
     * 功能：获取未绑定机具状态
     */
    fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult>

    /**
     * 功能：获取机具详情
     */
    fun getDeviceInfoForSn(request: DeviceDetailsRequest): Observable<DevicesInfoDetailsResult>

    /**
     * 功能：机具划拨
     */
    fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult>

    /**
     * 功能：激活机具
     */
    fun getActivationDevices(type: Int?, request: ActivationDevicesRequest): Observable<ActivationDevicesResult>

}//end of interface
