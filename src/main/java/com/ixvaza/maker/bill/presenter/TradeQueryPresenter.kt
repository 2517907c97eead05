/*
 * Presenter shared by five screens. Each constructor stores the caller's view and gets a
 * TradeQueryIModelImpl scoped to that activity or fragment. The query methods then subscribe to
 * the model's observables and push results to whichever view field that constructor filled. View
 * fields for the other screens stay null, so a method called from the wrong screen still sends its
 * request, but its callbacks reach no view. All four failure paths follow one rule: a
 * ResponseException shows the server's message in a long toast, and any other error shows a
 * generic failure string.
 */
package com.ixvaza.maker.bill.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.bill.model.TradeQueryIModel
import com.ixvaza.maker.bill.model.impl.TradeQueryIModelImpl
import com.ixvaza.maker.bill.ui.activity.QueryDayTradeActivity
import com.ixvaza.maker.bill.ui.activity.TradeDetailedActivity
import com.ixvaza.maker.bill.ui.fragment.TradeQueryChildFragment
import com.ixvaza.maker.bill.view.DailyTradeQueryIView
import com.ixvaza.maker.bill.view.DealSummaryIView
import com.ixvaza.maker.bill.view.TradeQueryIView
import com.ixvaza.maker.businessmanager.ui.activity.DealSummaryActivity
import com.ixvaza.maker.businessmanager.ui.fragment.DealSummaryChildFragment
import com.ixvaza.maker.common.bean.AgentTranSumBean
import com.ixvaza.maker.common.view.CommonDetailedIView
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog
import rx.functions.Action1
import java.lang.ref.WeakReference

/**
 * @name TradeQueryPresenter
 **/
class TradeQueryPresenter : BasePresenter<Any> {

    /**
     * Serves as the loading-dialog context and, for activity constructors, as the ViewModel owner.
     * For the DealSummaryChildFragment constructor it is read from the fragment at construction
     * time.
     */
    private var mActivity : Activity? = null

    /**
     * Set only by the two DealSummary constructors and read only by getAgentTranSum.
     */
    private var detailedIView: DealSummaryIView? = null

    constructor(activity: DealSummaryActivity, weakReference: WeakReference<DealSummaryIView>) {
        this.mActivity = activity
        // The weak reference is read once here, so from then on the field refers to the view
        // directly.
        this.detailedIView = weakReference.get()
        mIModel =ViewModelProviders.of(this.mActivity as FragmentActivity).get(TradeQueryIModelImpl::class.java)
    }

    constructor(fragment: DealSummaryChildFragment, weakReference: WeakReference<DealSummaryIView>) {
        this.mActivity = fragment.activity
        this.detailedIView = weakReference.get()
        // Scoping to the fragment gives it its own ViewModel, separate from any one held by its
        // activity.
        mIModel =ViewModelProviders.of(fragment).get(TradeQueryIModelImpl::class.java)
    }

    /**
     * This constructor leaves mActivity null, so the failure toast in the range query takes its
     * text from AppContext.
     */
    constructor(fragment: TradeQueryChildFragment, weakReference: WeakReference<TradeQueryIView>) {
        this.mView = weakReference.get()
        mIModel =ViewModelProviders.of(fragment).get(TradeQueryIModelImpl::class.java)
    }
    //日交易流水
    constructor(activity: QueryDayTradeActivity, weakReference: WeakReference<DailyTradeQueryIView>) {
        this.mActivity = activity
        this.mDailyTradeQueryIView = weakReference.get()
        mIModel = ViewModelProviders.of(this.mActivity as FragmentActivity).get(TradeQueryIModelImpl::class.java)
    }
    constructor(activity: TradeDetailedActivity, weakReference: WeakReference<CommonDetailedIView>){
        mActivity = activity
        mIModel = ViewModelProviders.of(this.mActivity as FragmentActivity).get(TradeQueryIModelImpl::class.java)
        mCommonDetailedIView = weakReference.get()
    }


    /**
     * Every constructor assigns this. The null initializers of these fields run before any
     * secondary-constructor body, so the assignments above are not reset.
     */
    private var mIModel : TradeQueryIModel? = null

    private var mView : TradeQueryIView? = null

    private var  mDailyTradeQueryIView : DailyTradeQueryIView? = null

    private var mCommonDetailedIView: CommonDetailedIView? = null

    /**
     * Range query. On success the view first gets the transaction summary, then the list. The
     * third argument flags an empty page, for example true when page 2 returns no rows.
     */
    fun getTradeRecordList(type : Int?, pageNo : Int, startDate: String?, endDate : String?, isRefresh : Boolean){
        mIModel?.getTradeRecordData(type,pageNo,startDate,endDate)?.subscribe(Action1 {
            mView?.onTradeRecordData(it?.transaction)
            mView?.onTradeRecordData(it.getDataList,isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))

        }, Action1 {
            // On failure the view still gets an empty list flagged as empty, so its refresh or
            // load-more state can finish before the toast appears.
            mView?.onTradeRecordData(ArrayList(),isRefresh,true)
            if (it is ResponseException) {
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                // This path resolves the string through AppContext, while the other methods pass
                // the resource id directly.
                ToastUtils.makeText(AppContext.get(), AppContext.get()?.getString(R.string.text_please_request_failure),Toast.LENGTH_LONG).show()
            }
        })
    }

    fun getTradeRecordList(type : Int?, pageNo : Int, localdate: String?,isRefresh : Boolean){
        mIModel?.getTradeRecordData(type,pageNo,localdate)?.subscribe(Action1 {
            // The daily query sends no transaction summary, only the list with the same empty
            // flag.
            mDailyTradeQueryIView?.onTradeRecordData(it.getDataList,isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))

        }, Action1 {
            mDailyTradeQueryIView?.onTradeRecordData(ArrayList(),isRefresh,true)
            if (it is ResponseException) {
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 运营商端交易汇总列表
     */
    fun getAgentTranSum(localDate: String?,pageNo: String?, isRefresh: Boolean) {
        // The dialog is dismissed with the same context in both branches, so it closes whether the
        // request succeeds or fails.
        LoadDialog.show(mActivity as Context?)
        val bean = AgentTranSumBean()
        bean.localDate = localDate
        // Here pageNo travels as a String, unlike the Int page numbers of the record queries.
        bean.pageNo = pageNo
        mIModel?.getAgentTranSum(bean)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity as Context?)
            // The empty flag is always false here, so deciding how to show an empty summary list
            // is up to the view.
            detailedIView?.onTradeRecordData(it.getDataList, isRefresh, false)
        }, Action1 {
            LoadDialog.dismiss(mActivity as Context?)
            // Failure goes to onFailure, not to an empty list as in the record queries.
            detailedIView?.onFailure(isRefresh)
            if (it is ResponseException) {
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
            }
        })
    }

    fun getTradeDetailed(serial: String?){
        LoadDialog.show(mActivity as Context?)
        mIModel?.getTradeDetailed(serial)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity as Context?)
            // The whole detail result is handed over without being unpacked. On failure only the
            // dialog and toast react, and the view is not notified.
            mCommonDetailedIView?.onCommonDetailed(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity as Context?)
            if (it is ResponseException) {
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
            }
        })
    }
}
