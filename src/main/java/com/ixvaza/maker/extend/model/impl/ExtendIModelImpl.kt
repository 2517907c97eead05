/*
 * A model that hands the banner request straight to a repository it creates itself. Because it is
 * an AndroidViewModel, ViewModelProviders gives the same instance to every caller scoped to one
 * owner.
 */
package com.ixvaza.maker.extend.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.maker.extend.model.ExtendIModel
import com.ixvaza.maker.extend.repository.ExtendRepository
import com.ixvaza.maker.extend.repository.impl.ExtendRepositoryImpl
import com.ixvaza.maker.main.repository.bean.response.BannerResult

import rx.Observable

class ExtendIModelImpl(application: Application) : ExtendIModel, AndroidViewModel(application) {

    /**
     * Created once per model instance, so it lives as long as the ViewModel does.
     */
    private val mRepository: ExtendRepository = ExtendRepositoryImpl()

    override fun getBanner(): Observable<BannerResult> {
        return mRepository.getBanner()
    }
}
