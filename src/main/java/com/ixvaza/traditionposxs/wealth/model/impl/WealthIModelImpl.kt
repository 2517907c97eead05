/*
 * An AndroidViewModel that implements the empty WealthIModel and creates its own
 * WealthRepositoryImpl when constructed. Because of the Application parameter, an AndroidViewModel
 * factory must build it rather than a plain constructor call.
 */
package com.ixvaza.traditionposxs.wealth.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.traditionposxs.wealth.model.WealthIModel
import com.ixvaza.traditionposxs.wealth.repository.WealthRepository
import com.ixvaza.traditionposxs.wealth.repository.impl.WealthRepositoryImpl

class WealthIModelImpl(application: Application) : AndroidViewModel(application), WealthIModel {

    private val mRepository: WealthRepository

    init {
        mRepository = WealthRepositoryImpl()
    }

}
