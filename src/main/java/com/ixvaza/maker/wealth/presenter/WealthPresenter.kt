/*
 * Fetches wealth figures, an earnings curve and a standard curve through the fragment-scoped
 * model, then pushes each result to a view or shows a toast on failure. Which views get results
 * depends on the constructor. The child-fragment constructor sets the summary view and the second
 * curve view; the parent-fragment constructor sets only the first curve view. Each request is
 * fire-and-forget: if the model or target view is null, the call or its result quietly does
 * nothing.
 */
package com.ixvaza.maker.wealth.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.wealth.model.WealthIModel
import com.ixvaza.maker.wealth.model.impl.WealthIModelImpl
import com.ixvaza.maker.wealth.repository.bean.Wealth
import com.ixvaza.maker.wealth.repository.bean.request.StandardRequest
import com.ixvaza.maker.wealth.repository.bean.request.WealthRequest
import com.ixvaza.maker.wealth.ui.fragment.WealthChildFragment
import com.ixvaza.maker.wealth.ui.fragment.WealthFragment
import com.ixvaza.maker.wealth.view.WealthCurveIView
import com.ixvaza.maker.wealth.view.WealthIView
import java.lang.ref.WeakReference

class WealthPresenter:BasePresenter<Any> {

    private var mActivity: Activity? = null
    private var mIModel: WealthIModel? = null
    private var mView: WealthIView? = null
    private var wealthCurveIView2: WealthCurveIView? = null
    private var wealthCurveIView: WealthCurveIView? = null

    constructor(fragment: WealthChildFragment,weakReference: WeakReference<WealthIView>,weakReference2: WeakReference<WealthCurveIView>) {
        this@WealthPresenter.mActivity = fragment.activity
        // ViewModelProviders returns the instance scoped to this fragment, so presenters built for
        // the same fragment share one model.
        this@WealthPresenter.mIModel = ViewModelProviders.of(fragment).get(WealthIModelImpl::class.java)
        this@WealthPresenter.mView = weakReference.get()
        // Each weak reference is resolved once here; if it was already cleared, the field stays
        // null and results for that view are dropped.
        this@WealthPresenter.wealthCurveIView2 = weakReference2.get()
    }


    constructor(fragment: WealthFragment, weakReference: WeakReference<WealthCurveIView>) {
        this@WealthPresenter.mActivity = fragment.activity
        this@WealthPresenter.mIModel = ViewModelProviders.of(fragment).get(WealthIModelImpl::class.java)
        // mView and wealthCurveIView2 stay null on this path, so summary and standard-curve
        // results are dropped for a WealthFragment.
        this@WealthPresenter.wealthCurveIView = weakReference.get()
    }

    /**
     * 获取财富详情
     */
    fun getWealthData(type:Int?, todayDate:String?) {
        // The second argument is always "4", whatever type is passed.
        val mRequest = WealthRequest(type,"4",todayDate)
        val getWealth = mIModel?.getWealth(mRequest)
        getWealth?.subscribe({
            // 同一份数据按类型1~4各生成一项
            val mWealths = mutableListOf<Wealth>()
            mWealths.add(Wealth(1,it))
            mWealths.add(Wealth(2,it))
            mWealths.add(Wealth(3,it))
            mWealths.add(Wealth(4,it))
            // For example, a response with amount "100" yields four copies with types 1 to 4, each
            // with amount "100", handed over in that order.
            mView?.setWealthData(mWealths)
        },{ ex->
            val mWealths = mutableListOf<Wealth>()
            // An empty list is still sent on failure, so the view gets a list in both outcomes
            // before the toast appears.
            mView?.setWealthData(mWealths)

                if (ex is ResponseException) {
                    val baseResult = ex.baseResult
                    val msg = baseResult.msg
                    // A ResponseException shows the message carried in its result; any other error
                    // shows the generic failure text.
                    ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(),R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
                }
        })
    }

    /**
     *获取收益曲线图
     */
    fun getWealthData(request:WealthRequest){
        // Only a presenter built from WealthFragment has wealthCurveIView set, so this overload
        // shows nothing for the child-fragment constructor.
        mIModel?.getWealthCurve(request)
                ?.subscribe({wealth->
                    wealthCurveIView?.setData(wealth)
                },{it ->
                    if (it is ResponseException) {
                        val baseResult = it.baseResult
                        val msg = baseResult.msg
                        ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(),R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
                    }
                })
    }

    fun getStandardCurve(request: StandardRequest) {
        // Works like the earnings-curve request, but results go to wealthCurveIView2, which only
        // the child-fragment constructor sets.
        mIModel?.getStandardCurve(request)
                ?.subscribe({standard->
                    wealthCurveIView2?.setData(standard)
                },{it ->
                    if (it is ResponseException) {
                        val baseResult = it.baseResult
                        val msg = baseResult.msg
                        // Uses the same toast rule as the other two requests.
                        ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()
                    }else{
                        ToastUtils.makeText(AppContext.get(),R.string.text_please_request_failure,Toast.LENGTH_LONG).show()
                    }
                })
    }

}
