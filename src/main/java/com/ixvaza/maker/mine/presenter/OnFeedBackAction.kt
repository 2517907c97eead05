/*
 * Action1 callback that hands every BaseResult passed to call straight to the wrapped
 * LoadListener's onLoadFinish, unchanged.
 */
package com.ixvaza.maker.mine.presenter

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.LoadListener

import rx.functions.Action1

/**
 * @Description 意见反馈
 */
private class OnFeedBackAction<T> internal constructor(private val loadListener: LoadListener) : Action1<BaseResult> {

    override fun call(baseResult: BaseResult) {
        loadListener.onLoadFinish(baseResult)
    }

}
