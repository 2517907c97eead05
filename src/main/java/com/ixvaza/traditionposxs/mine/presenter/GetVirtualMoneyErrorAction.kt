/*
 * Shared Rx error callback that shows a long toast in the app context. A ResponseException shows
 * the server's message; any other error shows the fixed request-failure string.
 */
package com.ixvaza.traditionposxs.mine.presenter

import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R

import rx.functions.Action1

/**
 * 错误消息处理
 */
internal object GetVirtualMoneyErrorAction : Action1<Throwable> {

    override fun call(t: Throwable) {
        if (t is ResponseException) {
            // msg is shown exactly as the server sent it.
            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG).show()
        } else
            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
    }
}
