/*
 * Drives the trade query and trade detail screens: it asks the TradeQueryIModel for an Observable,
 * subscribes, and hands the result to whichever view interface its constructor received. The two
 * fragment constructors fill mView, while the activity constructor fills mActivity and
 * tradeDetailedIView, so getTradeRecordList reaches a view only from the first two and
 * getTradeDetailed only from the third. A list failure gives the view an empty page before any
 * toast; a detail failure only closes the loading dialog and toasts.
 */
package com.ixvaza.traditionposxs.bill.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.bill.model.TradeQueryIModel
import com.ixvaza.traditionposxs.bill.model.impl.TradeQueryIModelImpl
import com.ixvaza.traditionposxs.bill.ui.activity.TradeDetailedActivity
import com.ixvaza.traditionposxs.bill.ui.fragment.TradeQueryFragment
import com.ixvaza.traditionposxs.bill.view.TradeDetailedIView
import com.ixvaza.traditionposxs.bill.view.TradeQueryIView
import com.ixvaza.traditionposxs.main.ui.fragment.HomeFragment

import java.lang.ref.WeakReference

class TradeQueryPresenter : BasePresenter<Any> {


    private var tradeDetailedIView: TradeDetailedIView? = null

    /**
     * UI接口
     */
    private var mView: TradeQueryIView? = null

    /**
     * Model
     */
    private var mIModel: TradeQueryIModel? = null

    /**
     * 环境Activity
     */
    private var mActivity: Activity? = null

    /**
     * The weak reference is read once here, so mView holds the view strongly for the presenter's
     * lifetime; the model is scoped to the fragment.
     */
    constructor(fragment: TradeQueryFragment, weakReference: WeakReference<TradeQueryIView>) {
        mView = weakReference.get()
        mIModel = ViewModelProviders.of(fragment).get(TradeQueryIModelImpl::class.java)
    }

    /**
     * Same wiring as the TradeQueryFragment constructor, with the model scoped to the home
     * fragment instead.
     */
    constructor(fragment: HomeFragment, weakReference: WeakReference<TradeQueryIView>) {
        mView = weakReference.get()
        mIModel = ViewModelProviders.of(fragment).get(TradeQueryIModelImpl::class.java)
    }

    /**
     * Only this constructor sets mActivity; the list queries take their failure text from
     * AppContext, so the list screens show it too.
     */
    constructor(activity: TradeDetailedActivity, weakReference: WeakReference<TradeDetailedIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(TradeQueryIModelImpl::class.java)
        tradeDetailedIView = weakReference.get()
    }

    fun getTradeRecordList(pageNo: Int, startDate: String?, endDate: String?, stats: Int?, isRefresh: Boolean) {
        mIModel?.getTradeRecordData(pageNo, startDate, endDate, stats)?.subscribe({
            // Each success makes two view calls in order: first the totals, then the page, with a
            // null or empty list reported through the third argument.
            mView?.onTradeRecordData(it?.sumAmount, it?.counts)
            mView?.onTradeRecordData(it.getDataList?.toMutableList(), isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // On error the view still gets an empty list with the caller's isRefresh and the empty
            // flag set, before the toast.
            mView?.onTradeRecordData(arrayListOf(), isRefresh, true)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), AppContext.get()?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun getTradeRecordList(pageNo: Int, startDate: String?, endDate: String?, isRefresh: Boolean) {
        mIModel?.getTradeRecordData(pageNo, startDate, endDate)?.subscribe({
            mView?.onTradeRecordData(it?.sumAmount, it?.counts)
            mView?.onTradeRecordData(it.getDataList?.toMutableList(), isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            mView?.onTradeRecordData(arrayListOf(), isRefresh, true)
            // Unlike the status-filtered variant, a ResponseException raises no toast here; only
            // other errors show the generic failure text.
            when (it) {
                is ResponseException -> {
                    it.baseResult.msg
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), AppContext.get()?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun getTradeDetailed(serial: String?) {
        // mActivity is set only by the TradeDetailedActivity constructor, so a presenter built for
        // a fragment passes null here and has no tradeDetailedIView to receive the result.
        LoadDialog.show(mActivity)
        mIModel?.getTradeDetailed(serial)?.subscribe({
            LoadDialog.dismiss(mActivity)
            tradeDetailedIView?.onTradeDetailed(it)
        }, {
            // The dialog is dismissed on both success and error, pairing each show with one
            // dismiss.
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.sqf_text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

}
