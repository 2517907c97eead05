/*
 * Rx success callback that passes each BaseResult, unchecked, to the LoadListener given at
 * construction through onLoadFinish.
 */
package com.ixvaza.traditionposxs.mine.presenter

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.LoadListener

import rx.functions.Action1

/**
 * 反馈结果处理
 */
internal class FeedBackResultAction(private val loadListener: LoadListener) : Action1<BaseResult> {

    override fun call(t: BaseResult) {
        loadListener.onLoadFinish(t)
    }

}
