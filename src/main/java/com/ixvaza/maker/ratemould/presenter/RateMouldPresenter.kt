/*
 * Presenter for the rate template screens: it sends each screen's request through a shared
 * RateMouldIModel and passes the results or errors back to that screen. Every constructor does the
 * same three things: it stores an Activity for strings and the loading dialog, gets the model from
 * ViewModelProviders, and unwraps the view or views that caller supplies. Each public method
 * subscribes with a success action and a failure action. The success action forwards data to one
 * view field. The failure action shows a toast, using the server message for ResponseException and
 * a generic string otherwise.
 */
package com.ixvaza.maker.ratemould.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.romte.BaseResult
import com.ixvaza.maker.kernel.network.ResponseException
import com.ixvaza.maker.ratemould.model.RateMouldIModel
import com.ixvaza.maker.ratemould.model.impl.RateMouldIModelImpl
import com.ixvaza.maker.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.maker.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.maker.ratemould.repository.bean.request.RateMouldDetailsRequest
import com.ixvaza.maker.ratemould.repository.bean.response.DzRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.FeeRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoDetailsResult
import com.ixvaza.maker.ratemould.repository.bean.response.MyRateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateInfoResult
import com.ixvaza.maker.ratemould.repository.bean.response.RateTemplateResult
import com.ixvaza.maker.ratemould.ui.activity.AddTemplateActivity
import com.ixvaza.maker.ratemould.ui.activity.DzRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.MposRateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.RateAllMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.maker.ratemould.ui.activity.TemplateDetailsActivity
import com.ixvaza.maker.ratemould.ui.fragment.MposRateMouldFragment
import com.ixvaza.maker.ratemould.view.AddRateMouldIView
import com.ixvaza.maker.ratemould.view.DzRateInfoIView
import com.ixvaza.maker.ratemould.view.FeeRateInfoIView
import com.ixvaza.maker.ratemould.view.MyRateInfoIView
import com.ixvaza.maker.ratemould.view.RateInfoDetailsIView
import com.ixvaza.maker.ratemould.view.RateInfoIView
import com.ixvaza.maker.ratemould.view.RateTemplateIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

import rx.functions.Action1

/**
 * 费率模板
 */
class RateMouldPresenter : BasePresenter<Any> {

    /**
     * The host Activity is used only for getString in the error toasts and as the LoadDialog
     * owner; toasts themselves are built on AppContext.get(). The fragment constructor takes it
     * from the fragment's mActivity property.
     */
    private var mActivity: Activity? = null

    /**
     * Each constructor fills only the view field or fields matching its caller. The view is taken
     * out of its WeakReference once, here, and kept as a plain field. If the reference is already
     * cleared, the field stays null and every callback aimed at it is skipped by the ?. calls.
     */
    constructor(activity: MposRateMouldActivity, weakReference: WeakReference<MyRateInfoIView>) {
        mActivity = activity
        // ViewModelProviders keys the model by the activity's ViewModelStore. Presenters built for
        // the same activity therefore get the same RateMouldIModelImpl instance, and it outlives
        // configuration changes.
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mMyRateView = weakReference.get()
    }

    constructor(activity: RateMouldActivity, weakReference: WeakReference<RateInfoIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mRateView = weakReference.get()
    }

    /**
     * This is the only constructor that fills two views, so this screen can receive both template
     * list pages and add-success callbacks.
     */
    constructor(activity: RateAllMouldActivity, weakReference: WeakReference<RateTemplateIView>, weakReferenceAdd: WeakReference<AddRateMouldIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mRateTemplateView = weakReference.get()
        mAddRateView = weakReferenceAdd.get()
    }

    /**
     * Here the model is scoped to the fragment rather than to an activity. The fragment gets its
     * own RateMouldIModelImpl instance, separate from one its host activity might hold.
     */
    constructor(fragmet: MposRateMouldFragment, weakReference: WeakReference<MyRateInfoIView>) {
        mActivity = fragmet.mActivity
        mIModel = ViewModelProviders.of(fragmet).get(RateMouldIModelImpl::class.java)
        mMyRateView = weakReference.get()
    }

    constructor(activity: FeeRateMouldActivity, weakReference: WeakReference<FeeRateInfoIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mFeeRateView = weakReference.get()
    }

    constructor(activity: DzRateMouldActivity, weakReference: WeakReference<DzRateInfoIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mDzRateView = weakReference.get()
    }

    constructor(activity: AddTemplateActivity, weakReference: WeakReference<AddRateMouldIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mAddRateView = weakReference.get()
    }

    constructor(activity: TemplateDetailsActivity, weakReference: WeakReference<RateInfoDetailsIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
        mDetailsIView = weakReference.get()
    }

    /**
     * Property initializers run before any secondary constructor body. So this = null, though
     * declared below the constructors, does not overwrite the model they assign; the same holds
     * for the view fields below.
     */
    private var mIModel: RateMouldIModel? = null

    /**
     * Of the seven view fields, the ones a constructor does not set stay null. Calling a method
     * meant for another screen then sends the request but silently drops its result.
     */
    private var mMyRateView: MyRateInfoIView? = null

    private var mDetailsIView: RateInfoDetailsIView? = null

    private var mRateView: RateInfoIView? = null

    private var mRateTemplateView: RateTemplateIView? = null

    private var mFeeRateView: FeeRateInfoIView? = null

    private var mDzRateView: DzRateInfoIView? = null

    private var mAddRateView: AddRateMouldIView? = null

    /**
     * merType is wrapped in a MyRateInfoRequest. isRefresh is not sent to the model; it is only
     * passed back to the view so the view can decide whether to replace or append.
     */
    public fun getMyRateInfo(isRefresh: Boolean, merType: String) {
        mIModel?.getMyRateInfo(MyRateInfoRequest(merType))?.subscribe(
                object : Action1<MyRateInfoResult>{
                    override fun call(result: MyRateInfoResult?) {
                        // The third argument is whatever VerifyUtils.isNullOrEmpty reports for the
                        // same list that is passed first.
                        mMyRateView?.onRateData(result!!.getDataList!!, isRefresh, VerifyUtils.isNullOrEmpty(result.getDataList))
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                // On any failure, the view first gets an empty list with the caller's isRefresh
                // and true. The toast comes after that call.
                mMyRateView?.onRateData(arrayListOf(), isRefresh, true)
                // A ResponseException carries the server's BaseResult, so its message is shown.
                // Any other throwable shows the generic request-failure string.
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * The request object is forwarded unchanged. Unlike the list loaders, the failure path here
     * makes no view call and only shows a toast.
     */
    public fun getMyRateInfoDetails(bean: RateMouldDetailsRequest) {
        mIModel?.getMyRateInfoDetails(bean)?.subscribe(
                object : Action1<MyRateInfoDetailsResult>{
                    override fun call(result: MyRateInfoDetailsResult?) {
                        mDetailsIView?.onRateData(result!!)
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 获取普刷费率模板
     */
    public fun getRateInfo(modelname: String?, modeltype: String?, pageNo: Int, isRefresh: Boolean) {
        // modelname, modeltype and pageNo go to the model as given, including nulls. The success
        // and failure handling match getMyRateInfo, but the results go to mRateView.
        mIModel?.getRateInfo(modelname, modeltype, pageNo)?.subscribe(
                object : Action1<RateInfoResult>{
                    override fun call(result: RateInfoResult?) {
                        mRateView?.onRateData(result!!.getDataList!!, isRefresh, VerifyUtils.isNullOrEmpty(result.getDataList))
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                mRateView?.onRateData(arrayListOf(), isRefresh, true)
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    public fun getRateTemplate(modelname: String?, modeltype: String?, pageNo: Int, isRefresh: Boolean) {
        // This has the same shape as getRateInfo, but it calls the model's getRateTemplate and
        // feeds mRateTemplateView.
        mIModel?.getRateTemplate(modelname, modeltype, pageNo)?.subscribe(
                object : Action1<RateTemplateResult>{
                    override fun call(result: RateTemplateResult?) {
                        mRateTemplateView?.onRateData(result!!.getDataList!!, isRefresh, VerifyUtils.isNullOrEmpty(result.getDataList))
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                mRateTemplateView?.onRateData(arrayListOf(), isRefresh, true)
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 获取快捷费率模板
     */
    public fun getFeeRateInfo(modelname: String?, isActive: String?, pageNo: Int, isRefresh: Boolean) {
        // The second filter here is isActive rather than modeltype. The paging and empty-list
        // handling are the same as in getRateInfo, with results going to mFeeRateView.
        mIModel?.getFeeRateInfo(modelname, isActive, pageNo)?.subscribe(
                object : Action1<FeeRateInfoResult>{
                    override fun call(result: FeeRateInfoResult?) {
                        mFeeRateView?.onRateData(result!!.getDataList!!, isRefresh, VerifyUtils.isNullOrEmpty(result.getDataList))
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                mFeeRateView?.onRateData(arrayListOf(), isRefresh, true)
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 获取电签费率模板
     */
    public fun getDzRateInfo(modelname: String?, isActive: String?, pageNo: Int, isRefresh: Boolean) {
        // This mirrors getFeeRateInfo but calls getDzRateInfo and reports to mDzRateView.
        mIModel?.getDzRateInfo(modelname, isActive, pageNo)?.subscribe(
                object : Action1<DzRateInfoResult>{
                    override fun call(result: DzRateInfoResult?) {
                        mDzRateView?.onRateData(result!!.getDataList!!, isRefresh, VerifyUtils.isNullOrEmpty(result.getDataList))
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                mDzRateView?.onRateData(arrayListOf(), isRefresh, true)
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 添加模板
     */
    public fun addRateMould(hdArMark: String?, hdFjArMark: String?, hdDzArMark: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?) {
        // All seven values are forwarded positionally. On success, only onAddSuccess is called and
        // the BaseResult content is ignored. No loading dialog is shown.
        mIModel?.addRateMould(hdArMark, hdFjArMark, hdDzArMark, arMark, fjArMark, dzArMark, merType)?.subscribe(
                object : Action1<BaseResult>{
                    override fun call(result: BaseResult?) {
                        mAddRateView?.onAddSuccess()
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    public fun addRateTemplate(arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?, merno: String?) {
        // The dialog is opened before the request. Both the success and failure actions dismiss it
        // before doing anything else, so it closes whichever way the call ends.
        LoadDialog.show(mActivity)
        // Argument order matters: AddRateMouldRequest receives arMark, fjArMark, dzArMark,
        // merType, merno in exactly this sequence.
        mIModel?.addRateTemplate(AddRateMouldRequest(arMark, fjArMark, dzArMark, merType, merno))?.subscribe(
                object : Action1<BaseResult>{
                    override fun call(result: BaseResult?) {
                        LoadDialog.dismiss(mActivity)
                        mAddRateView?.onAddSuccess()
                        // Unlike addRateMould, this one also toasts the server's own success
                        // message after notifying the view.
                        ToastUtils.makeText(AppContext.get(), result!!.getMsg(), Toast.LENGTH_LONG).show()
                    }
                }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                LoadDialog.dismiss(mActivity)
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * 设置/删除我的费率模板
     */
    public fun setRateMould(type: Int, isActive: String?, position: Int, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?) {
        // position is not sent to the model. It is captured only so the delete callback can tell
        // the view which row to remove. isActive and the mark values are passed through unchanged.
        mIModel?.setRateMould(type, isActive, arMark, fjArMark, dzArMark, merType)?.subscribe(
                object : Action1<BaseResult>{
                    override fun call(result: BaseResult?) {
                        // type selects the callback. Exactly 1 calls onSetSuccess. Any other value
                        // calls onDelSuccess; for example, type 2 with position 3 calls
                        // onDelSuccess(3).
                        if (type == 1) {
                            mMyRateView?.onSetSuccess()
                        } else {
                            mMyRateView?.onDelSuccess(position)
                        }
                    }
                }, object : Action1<Throwable>{
            // Failures of both set and delete reach the view only as a toast; mMyRateView receives
            // no callback, so any row stays as it was.
            override fun call(t: Throwable?) {
                if (t is ResponseException) {
                    val baseResult = t.baseResult
                    ToastUtils.makeText(AppContext.get(), baseResult.getMsg(), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

}
