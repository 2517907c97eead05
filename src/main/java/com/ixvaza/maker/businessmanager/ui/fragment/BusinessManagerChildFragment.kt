/*
 * Shows a paged, filterable list of merchants for one type. Pages are loaded through
 * BusinessManagerPresenter and shown with BusinessManagerAdapter. The filter fields and pageNo are
 * shared state: the screen dialog sets the filters and reloads page 0, pull-to-refresh clears them
 * and reloads page 0, and load-more advances pageNo while keeping the filters. Results come back
 * in onBusinessList, which replaces the list after a refresh and appends after a load-more,
 * stepping pageNo back when a load-more page is empty. Loading starts in lazyLoad and repeats on
 * each resume after a pause, and an item tap opens either the rejected-application flow or the
 * detail screen.
 */
package com.ixvaza.maker.businessmanager.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.BusinessManagerAdapter
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.BusinessInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.response.BusinessListResult
import com.ixvaza.maker.businessmanager.ui.activity.BusinessInfoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantOneActivity
import com.ixvaza.maker.businessmanager.view.BusinessListIView
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.common.widget.CommonScreenDialog

import java.lang.ref.WeakReference
import java.util.ArrayList

class BusinessManagerChildFragment : BaseFragment(), OnRecycleItemClickListener<BusinessInfoBean>, BusinessListIView {

    companion object {

        /**
         * The type is passed only through the arguments bundle, and onCreate reads it back.
         */
        fun newInstance(type: Int): BusinessManagerChildFragment {

            val fragment = BusinessManagerChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

    }


    var mPresenter: BusinessManagerPresenter? = null
    private var mAdapter: BusinessManagerAdapter? = null
    /**
     * The initial 0 is overwritten in onCreate with the "type" argument, or with 1 when the key is
     * absent. The field becomes null when the fragment has no arguments at all.
     */
    var type: Int? = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = this.arguments?.getInt("type", 1)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_child_business_manager
    }

    override fun init(view: View) {

        this.mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(this.mPresenter!!)
        // The adapter is given the type that onCreate has already set, since onCreate runs before
        // the view exists.
        this.mAdapter = BusinessManagerAdapter(this, this.type)

        this.requireView().findViewById<RecyclerView>(R.id.id_fragment_business_manager_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        this.requireView().findViewById<RecyclerView>(R.id.id_fragment_business_manager_recycler_view)?.adapter = this.mAdapter

        // The count reads 0 until the first result arrives in onBusinessList.
        this.requireView().findViewById<TextView>(R.id.id_fragment_business_manager_business_counts)?.text = this.getString(R.string.text_total_business_counts, "0")

        this.initListener()
    }

    var startTime: String? = null
    var stopTime: String? = null
    var merStatus: String? = null
    var activityName: String? = null
    /**
     * Page numbers start at 0. Every refresh-style load resets pageNo to 0, and load-more adds
     * one.
     */
    var pageNo = 0

    fun initListener() {

        this.requireView().findViewById<ImageView>(R.id.id_fragment_business_manager_child_screen_icon)?.setOnClickListener {
            CommonScreenDialog(this.mActivity)
                    .setDialogType(5)
                    .setScreenListener(object : CommonScreenDialog.OnCommonScreenListener()  {

                        // The dialog's merchants value is stored as activityName and sent in that
                        // slot. The dialog's own activityName parameter is not used.
                        override fun onConfirmSelect(startTime: String?, stopTime: String?, merchants: String?, activityName: String?, state: String?) {

                            pageNo = 0

                            this@BusinessManagerChildFragment.startTime = startTime
                            this@BusinessManagerChildFragment.stopTime = stopTime
                            this@BusinessManagerChildFragment.merStatus = state
                            this@BusinessManagerChildFragment.activityName = merchants

                            // Passing true marks the request as a refresh, so the result replaces
                            // the list instead of being appended.
                            mPresenter?.getBusinessList(startTime, stopTime, pageNo, type, merchants, merStatus, true)
                        }

                    })
                    .show()
        }

        this.requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_business_manager_smart_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Requests the next page with the filters currently stored. Passing false makes
                // onBusinessList append the result. For example, with pageNo at 0 this asks for
                // page 1.
                pageNo += 1
                this@BusinessManagerChildFragment.mPresenter?.getBusinessList(this@BusinessManagerChildFragment.startTime, this@BusinessManagerChildFragment.stopTime, pageNo, type, activityName, merStatus, false)
            }

        })

        this.requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_business_manager_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh drops every filter before reloading page 0, so it also undoes
                // any screen-dialog selection.
                pageNo = 0
                startTime = ""
                stopTime = ""
                merStatus = ""
                activityName = ""
                mPresenter?.getBusinessList(startTime, stopTime, pageNo, type, activityName, merStatus, true)
            }
        })

    }

    override fun data() {

        // Acts only when the fragment is both visible and initialized. It then sets the
        // user-visible hint to true.
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // Restarts from page 0 but keeps the stored filters, and loads in refresh mode so the list
        // is replaced.
        if (isInitial && isVisible) {
            pageNo = 0
            this@BusinessManagerChildFragment.mPresenter?.getBusinessList(startTime, stopTime, pageNo, type, activityName, merStatus, true)
        }
    }

    /**
     * Set on the first pause and never cleared, so every later resume reloads the list with the
     * current filters from the first page.
     */
    private var isPause: Boolean = false

    override fun onResume() {
        super.onResume()

        // The first resume does nothing, because isPause is still false. The initial load is left
        // to lazyLoad.
        if (isPause) {
            lazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onBusinessList(result: BusinessListResult?, isRefresh: Boolean) {
        // The total is taken from result.counts on every response, including an empty load-more
        // page.
        this.requireView().findViewById<TextView>(R.id.id_fragment_business_manager_business_counts)?.text = this@BusinessManagerChildFragment.getString(R.string.text_total_business_counts, "${result?.counts}")
        // There are four cases. An empty refresh clears the list, an empty load-more steps pageNo
        // back, a non-empty refresh replaces the list, and a non-empty load-more appends to it.
        if (VerifyUtils.isNullOrEmpty(result?.getDataList)) {
            if (isRefresh) {
                this@BusinessManagerChildFragment.requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_business_manager_smart_refresh_layout)?.finishRefresh()
                // An empty refresh replaces the adapter's data with a new empty list, so rows from
                // earlier filters do not stay on screen.
                this@BusinessManagerChildFragment.mAdapter?.replace(ArrayList())
            } else {
                // This undoes the increment made in onLoadMore. For example, if page 2 comes back
                // empty, pageNo returns to 1, and the next load-more asks for page 2 again.
                pageNo -= 1
                this@BusinessManagerChildFragment.requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_business_manager_smart_refresh_layout)?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                this@BusinessManagerChildFragment.requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_business_manager_smart_refresh_layout)?.finishRefresh()
                this@BusinessManagerChildFragment.mAdapter?.replace(result?.getDataList)
            } else {
                this@BusinessManagerChildFragment.requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_business_manager_smart_refresh_layout).finishLoadMore()
                this@BusinessManagerChildFragment.mAdapter?.appendToList(result?.getDataList)
            }
        }
    }


    override fun onItemClick(view: View, position: Int, data: BusinessInfoBean?) {

        // 商户进件被打回后点击进入商户进件打回信息
        if (data?.merNature == 0 && data?.merStatus == 4) {
            val intentInfo = Intent(getActivity(), AddMerchantOneActivity::class.java)
            intentInfo.putExtra("merNo", data?.merno)
            intentInfo.putExtra("isRepulse", 1)
            startActivity(intentInfo)
        } else {
            val intent = Intent(mActivity, BusinessInfoActivity::class.java)
            // The status is sent as a string, and only when it is present. Without it, the extra
            // is left off.
            if (data?.merStatus != null) {
                intent.putExtra("merStatus", data.merStatus.toString())
            }
            intent.putExtra("merNo", data?.merno)
            val integer: Int? = data?.merStatus
            // isToBind is true only when merStatus is exactly 0. A null status gives false.
            intent.putExtra("isToBind", integer == 0)
            startActivity(intent)

        }

    }

}
