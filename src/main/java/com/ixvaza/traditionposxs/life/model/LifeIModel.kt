package com.ixvaza.traditionposxs.life.model

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccRequest
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccTypeResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMenuResult

import rx.Observable

/**
 * 云惠卡-Model类
 */
interface LifeIModel {

    /**
     *云惠卡-分类信息
     */
    fun getLifeMenuData(): Observable<LifeMenuResult>

    /**
     *云惠卡-轮播图和分类商家列表
     */
    fun getLifeListData(pageNo: Int, fineClass: String?, area: String?, areas: String?): Observable<LifeListResult>

    /**
     *云惠卡-轮播图和分类商家列表(绑定)
     */
    fun bindLifeListData(bid: String?): Observable<BaseResult>

    /**
     *云惠卡-轮播图和分类商家列表(解除绑定)
     */
    fun deleteLifeListData(bid: String?): Observable<BaseResult>

    /**
     *云惠卡-经营类型列表(大类)
     */
    fun getLifeMccType(): Observable<LifeMccTypeResult>

    /**
     *云惠卡-经营明细类型列表(小类)
     */
    fun getLifeMccList(fineClass: String?): Observable<LifeMccListResult>

    /**
     *云惠卡-经营类型列表(外网)
     */
    fun getLifeMccTypeZW(request: LifeMccRequest): Observable<LifeMccTypeResult>

    /**
     *云惠卡-经营明细类型列表(大类下面小类经营类型)
     */
    fun getLifeMccListZW(request: LifeMccRequest): Observable<LifeMccListResult>

    /**
     *云惠卡-查找经营类型
     */
    fun getLifeMccType(belongNum: String?, mccName: String?): Observable<LifeMccDetailListResult>

}
