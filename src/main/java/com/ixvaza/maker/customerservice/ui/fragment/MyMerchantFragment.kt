/*
 * Lists merchants filtered by a status type, with pull-to-refresh, load-more paging and a
 * date-range filter. Every request goes through queryTenantList with this fragment as its
 * LoadListener. onLoadFinish uses the shared isRefresh flag, set by whichever trigger sent the
 * request, to decide whether to replace or append the page. Tapping an item opens
 * MerchantDetailsActivity with request code 121, and a successful return reloads the first page.
 * Each response also updates the month, day and count labels.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.TimePickerDialogNew
import com.ixvaza.maker.customerservice.adapter.MyMerchantAdapter
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.request.MerchantInfoRequest
import com.ixvaza.maker.customerservice.repository.bean.response.MerchantInfoResponse
import com.ixvaza.maker.customerservice.ui.activity.MerchantDetailsActivity
import com.ixvaza.maker.kernel.network.LoadListener

class MyMerchantFragment : BaseFragment(), OnRecycleItemClickListener<MerchantInfoResponse.Data>, LoadListener {

    /**
     * Status filter taken from the arguments. A value of 0 is sent as an empty status, and any
     * other value is sent as its decimal string.
     */
    @JvmField
    var type : Int ?= 0
    /**
     * Set only by the date picker and copied into every later refresh, load-more and reload
     * request. It stays null until a range is picked.
     */
    @JvmField
    var startDate: String ?= null
    @JvmField
    var endDate: String ?= null
    var presenter: CustomerServicePresenter? = null

    //定义当前的页数
    private var pageNo = 0
    /**
     * Running count of loaded items: set to the size of a refreshed page and increased by the size
     * of each non-empty load-more page.
     */
    private var dataSize = 0
    private var adatper: MyMerchantAdapter? = null
    /**
     * Tells onLoadFinish which path to take. Because one listener serves every request, each
     * trigger sets this flag just before it sends its request.
     */
    private var isRefresh = true

    companion object {
        /**
         * The "type" key written here is the one init reads back.
         */
        fun newInstance(type: Int): MyMerchantFragment {

            val fragment = MyMerchantFragment()

            val data = Bundle()
            data.putInt("type", type)
            fragment.arguments = data

            return fragment
        }
    }

    override fun init(view: View?) {
        // The default of 1 applies only when the arguments lack "type", and newInstance always
        // sets it.
        type = arguments?.getInt("type",1)
        adatper = MyMerchantAdapter(activity,this)
        presenter = CustomerServicePresenter(this)
        lifecycle.addObserver(presenter!!)
        this.view!!.findViewById<RecyclerView>(R.id.id_my_merchant_fragment_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.id_my_merchant_fragment_rv)?.adapter = adatper

        // Opens a date picker. A chosen range is stored and the list is re-queried from page 0.
        this.view!!.findViewById<TextView>(R.id.id_my_merchant_filter)?.setOnClickListener(View.OnClickListener {
            val tpdn = TimePickerDialogNew(activity)
            tpdn.setOnSelectTimeListener(object: TimePickerDialogNew.OnSelectTimeListener {
                override fun onTimeSelect(firstDate: String?, lastDate: String?) {
                    startDate = firstDate
                    endDate = lastDate
                    // A new date range starts again from the first page and replaces the list.
                    isRefresh = true
                    pageNo = 0
                    val request = MerchantInfoRequest()
                    if (type == 0) {
                        request.status = ""
                    } else {
                        request.status = type.toString()
                    }
                    request.startDate = startDate
                    request.endDate = endDate
                    request.pageNo = pageNo.toString()
                    presenter?.queryTenantList(request, this@MyMerchantFragment)
                }
            })
            tpdn.show()
        })

        // The initial load sets only the status. Date and page fields are left at whatever
        // MerchantInfoRequest defaults to.
        isRefresh = true
        val request = MerchantInfoRequest()
        // Example: type 2 sends status "2", and type 0 sends "".
        if (type == 0) {
            request.status = ""
        } else {
            request.status = type.toString()
        }
        presenter?.queryTenantList(request, this)

        this.view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_refresh_layout)?.
                setOnRefreshListener(object : OnRefreshListener {
                    // Pull-to-refresh resets paging to page 0 but keeps the last chosen date
                    // range.
                    override fun onRefresh(it: RefreshLayout) {
                        isRefresh = true
                        pageNo = 0
                        val request = MerchantInfoRequest()
                        if (type == 0) {
                            request.status = ""
                        } else {
                            request.status = type.toString()
                        }
                        request.startDate = startDate
                        request.endDate = endDate
                        request.pageNo = pageNo.toString()
                        presenter?.queryTenantList(request, this@MyMerchantFragment)
                    }
                })

        this.view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_refresh_layout)?.
                setOnLoadMoreListener(object : OnLoadMoreListener {
                    // pageNo is incremented before the request. After a refresh at page 0, the
                    // first load-more asks for page "1" and its result is appended.
                    override fun onLoadMore(it: RefreshLayout) {
                        isRefresh = false
                        pageNo +=  1
                        val request = MerchantInfoRequest()
                        if (type == 0) {
                            request.status = ""
                        } else {
                            request.status = type.toString()
                        }
                        request.startDate = startDate
                        request.endDate = endDate
                        request.pageNo = pageNo.toString()
                        presenter?.queryTenantList(request, this@MyMerchantFragment)
                    }

                })

    }

    /**
     * Passes the tapped merchant's fields and the type as a string. A null data item yields null
     * string extras.
     */
    override fun onItemClick(view: View, position: Int, data: MerchantInfoResponse.Data?) {
        val bundle = Bundle()
        bundle.putString("merno", data?.merno)
        bundle.putString("legalName", data?.legalName)
        bundle.putString("merName", data?.merName)
        bundle.putString("linkPhone", data?.linkPhone)
        bundle.putString("type", type.toString())
        // Request code 121 is the one onActivityResult checks before reloading.
        openActivity(MerchantDetailsActivity::class.java, bundle, 121)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 121 matches the request code used in onItemClick, so the list reloads only after the
        // details screen reports success.
        if (resultCode == Activity.RESULT_OK && requestCode == 121) {
            val request = MerchantInfoRequest()
            if (type == 0) {
                request.status = ""
            } else {
                request.status = type.toString()
            }
            isRefresh = true
            pageNo = 0
            request.startDate = startDate
            request.endDate = endDate
            request.pageNo = pageNo.toString()
            presenter?.queryTenantList(request, this)
        }
    }

    /**
     * The cast throws ClassCastException if the response is not a MerchantInfoResponse. On the
     * refresh path the refresh spinner is stopped and the list is replaced. On the load path the
     * load spinner is stopped and the page is appended.
     */
    override fun onLoadFinish(baseResult: Any?) {
        val response = baseResult as MerchantInfoResponse
        if (isRefresh) {
            view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_refresh_layout)?.finishRefresh()
            if (response.getDataList != null) {
                dataSize = response.getDataList?.size!!
            }
            adatper?.replace(response.getDataList)

        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_refresh_layout)?.finishLoadMore()
            // Example: a load-more returning 0 items, or a null list, disables further load-more
            // and leaves dataSize unchanged.
            if (response.getDataList == null || response.getDataList?.size == 0) {
                view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_my_merchant_refresh_layout)?.finishLoadMoreWithNoMoreData()
            } else {
                dataSize += response.getDataList?.size!!
            }
            adatper?.appendToList(response.getDataList)
        }
        // The amount labels are updated after both refresh and load-more responses.
        view!!.findViewById<TextView>(R.id.id_my_merchant_month_tv)?.text = response.monthAmount
        view!!.findViewById<TextView>(R.id.id_my_merchant_day_tv)?.text = response.dayAmount
        // The count label uses the response's getDataListSize, not the locally counted dataSize.
        view!!.findViewById<TextView>(R.id.id_my_merchant_fragment_tv)?.text = "商户数量:" + response.getDataListSize
    }

    override fun layoutID(): Int = R.layout.my_merchant_fragment
}
