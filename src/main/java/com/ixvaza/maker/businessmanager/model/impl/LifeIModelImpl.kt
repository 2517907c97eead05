/*
 * Looks up the MCC category list and its details for the life section, through one LifeRepository
 * kept by this ViewModel. Each method wraps its nullable string arguments in a request object and
 * returns the repository's Observable.
 */
package com.ixvaza.maker.businessmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.businessmanager.model.LifeIModel
import com.ixvaza.maker.businessmanager.repository.LifeRepository
import com.ixvaza.maker.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.maker.businessmanager.repository.bean.response.LifeMccListResult
import com.ixvaza.maker.businessmanager.repository.impl.LifeRepositoryImpl

import rx.Observable

class LifeIModelImpl(application: Application) : AndroidViewModel(application), LifeIModel {

    private val mRepository: LifeRepository = LifeRepositoryImpl()

    /**
     * belongNum and mccName go positionally into LifeMccTypeRequest, so both may be null.
     */
    override fun getLifeMccType(belongNum: String?, mccName: String?): Observable<LifeMccDetailListResult> {
        return mRepository.getLifeMccType(LifeMccTypeRequest(belongNum, mccName))
    }

    /**
     * fineClass is wrapped alone in LifeListRequest.
     */
    override fun getLifeMccList(fineClass: String?): Observable<LifeMccListResult> {
        return mRepository.getLifeMccList(LifeListRequest(fineClass))
    }

}
