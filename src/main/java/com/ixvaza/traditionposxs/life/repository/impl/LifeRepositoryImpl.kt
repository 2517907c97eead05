package com.ixvaza.traditionposxs.life.repository.impl

import com.ixvaza.maker.component.common.NetConfig
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.RepositoryUtils
import com.ixvaza.traditionposxs.life.repository.LifeRepository
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeListRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.traditionposxs.life.repository.bean.request.LifeOperateRequest
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccListResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMccTypeResult
import com.ixvaza.traditionposxs.life.repository.bean.response.LifeMenuResult
import rx.Observable

/**
 * Implements LifeRepository by handing each call to RepositoryUtils.sqfPost. Each call passes a
 * suffix constant from NetConfig.SqfRequestUrl.Life, then the request object if there is one, and
 * last the class to decode the reply into. The class keeps no state, so calls may come in any
 * order and from any instance. It adds no scheduling, caching or error handling of its own, so the
 * Observable it returns is the one sqfPost builds. The two methods without parameters use the
 * sqfPost overload that sends no request object.
 */
class LifeRepositoryImpl : LifeRepository {

    override fun getLifeMenuData(): Observable<LifeMenuResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_MCC_MENU, LifeMenuResult::class.java)
    }

    override fun getLifeListData(request: LifeListRequest): Observable<LifeListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_MCC_LIST, request, LifeListResult::class.java)
    }

    /**
     * Bind and delete send the same LifeOperateRequest and differ only in their suffix constant. A
     * mix-up between the two suffixes would swap the operations without any type error.
     */
    override fun bindLifeListData(request: LifeOperateRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_BIND_MCC, request, BaseResult::class.java)
    }
    override fun deleteLifeListData(request: LifeOperateRequest): Observable<BaseResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_DELETE_MCC, request, BaseResult::class.java)
    }


    /**
     * This overload posts to SUFFIX_GET_LIFE_MCC_TYPE. The overload that takes a
     * LifeMccTypeRequest goes to SUFFIX_GET_LIFE_MCC_MAIN and decodes into a different result
     * class.
     */
    override fun getLifeMccType(): Observable<LifeMccTypeResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_LIFE_MCC_TYPE,LifeMccTypeResult::class.java)
    }

    /**
     * Takes the same LifeListRequest type as getLifeListData but uses a different endpoint and
     * result class.
     */
    override fun getLifeMccList(request: LifeListRequest): Observable<LifeMccListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_LIFE_MCC_LIST,request, LifeMccListResult::class.java)
    }

    /**
     * The ZW variants post a LifeMccRequest to their own suffixes while reusing the result classes
     * of the variants without ZW.
     */
    override fun getLifeMccTypeZW(request: LifeMccRequest): Observable<LifeMccTypeResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_LIFE_MCC_TYPE_Z_W,request,LifeMccTypeResult::class.java)
    }

    override fun getLifeMccListZW(request: LifeMccRequest): Observable<LifeMccListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_LIFE_MCC_LIST_Z_W,request, LifeMccListResult::class.java)
    }

    /**
     * This one decodes into LifeMccDetailListResult, not LifeMccTypeResult, even though it shares
     * its name with getLifeMccType().
     */
    override fun getLifeMccType(request: LifeMccTypeRequest): Observable<LifeMccDetailListResult> {
        return RepositoryUtils.sqfPost(NetConfig.SqfRequestUrl.Life.SUFFIX_GET_LIFE_MCC_MAIN,request,LifeMccDetailListResult::class.java)
    }

}
