/*
 * Action1 callback that passes each BaseResult it receives to the LoadListener given at
 * construction, through onLoadFinish, without checking or changing it.
 */
package com.ixvaza.maker.mine.presenter

import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.LoadListener

import rx.functions.Action1

/**
 * @Description 添加结算卡Action回调，处理请求回来的数据
 */
private class AddSettlementaCardAction<T> internal constructor(private val loadListener: LoadListener) : Action1<BaseResult> {

    override fun call(baseResult: BaseResult) {
        loadListener.onLoadFinish(baseResult)
    }

}
