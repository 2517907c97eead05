/*
 * Shows a pageable, searchable list of devices that the user can tick one by one or all at once,
 * then sends the ticked ids through the presenter. Pull-to-refresh, load-more and the search key
 * of either number field all go through getList, which builds a GetPosListRequest from pageNo and
 * the two fields. The presenter answers in onGetPosList, which fills or extends the adapter. The
 * two option buttons open a bottom dialog whose two choices send a CashBackBean with the chosen
 * label and a belongLabel of "1" or "2". Until data() creates the presenter, getList sends
 * nothing.
 */
package com.ixvaza.maker.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.CashBackAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.CashBackBean
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetPosListRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNResult
import com.ixvaza.maker.devicesmanager.view.CashBackIView
import com.ixvaza.maker.uikit.widget.BadgePhotoBottomDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

class CashBackFragment : BaseFragment(), OnRecycleItemClickListener<MachineDrawModelResult>, CashBackIView {

    private var mAdapter: CashBackAdapter? = null
    private var dPresenter: DevicesPresenter? = null

    /**
     * Zero-based page index. getList raises it before a load-more, and onGetPosList lowers it
     * again when that page comes back empty, so the same page is asked for next time.
     */
    private var pageNo = 0

    override fun layoutID() = R.layout.fragment_cash_back

    override fun init(view: View) {
        mAdapter = CashBackAdapter()
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.adapter = mAdapter
        requireView().findViewById<TextView>(R.id.id_fragment_machine_next)?.text = "确认返还"

        initListener()
    }


    /**
     * 请求网络
     * */
    private fun getList(isRefresh: Boolean) {
        // A refresh restarts at page 0 and unticks select-all. If select-all was ticked, unticking
        // fires its listener, which also clears every item's checked flag.
        if (isRefresh) {
            pageNo = 0
            requireView().findViewById<CheckBox>(R.id.id_machine_choice_checkbox)?.isChecked = false
        } else {
            pageNo++
        }

        val request = GetPosListRequest()
        request.pageNo = pageNo.toString()

        val startDeviceId = requireView().findViewById<EditText>(R.id.id_machine_choice_start_time)?.text.toString()
        val endDeviceId = requireView().findViewById<EditText>(R.id.id_machine_choice_end_time)?.text.toString()
        // Blank fields are sent as null rather than as empty strings; for example, start "100"
        // with an empty end gives startPosNo "100" and endPosNo null.
        request.startPosNo = if (VerifyUtils.isNullOrEmpty(startDeviceId)) null else startDeviceId
        request.endPosNo = if (VerifyUtils.isNullOrEmpty(endDeviceId)) null else endDeviceId
        dPresenter?.getCashBackPosList(request, isRefresh)
    }

    /**
     * 获取选中的设备列表
     * */
    private fun getCheckDevices(): String{
        // Joins the ids of checked items with commas and then drops the trailing comma. For
        // example, items 7 and 12 checked give "7,12," trimmed to "7,12"; with nothing checked the
        // result stays empty.
        val builder = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)) {
            for (i in 0 until mAdapter?.list!!.size) {
                if (mAdapter!!.list[i].checked) builder.append(mAdapter!!.list[i].id + ",")
            }
        }

        if (!VerifyUtils.isNullOrEmpty(builder.toString()))builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    /**
     * 监听
     * */
    fun initListener() {
        requireView().findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener {
            mActivity.finish()
        }
        requireView().findViewById<TextView>(R.id.id_fragment_cash_back_one)?.setOnClickListener {
            select("1")
        }
        requireView().findViewById<TextView>(R.id.id_fragment_cash_back_two)?.setOnClickListener {
            select("2")
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnLoadMoreListener {
            getList(false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnRefreshListener {
            getList(true)
        }


        // The search key in either field reloads from page 0. The listener returns true for every
        // action, so other editor actions are consumed too, without a reload.
        requireView().findViewById<EditText>(R.id.id_machine_choice_start_time)?.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                getList(true)
            }
            true
        }
        requireView().findViewById<EditText>(R.id.id_machine_choice_end_time)?.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                getList(true)
            }
            true
        }

        // Select-all copies its state onto every item currently in the adapter and redraws the
        // whole list.
        requireView().findViewById<CheckBox>(R.id.id_machine_choice_checkbox)?.setOnCheckedChangeListener { buttonView, isChecked ->
            mAdapter?.list?.iterator()?.forEach {
                it.checked = isChecked
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 归属级别选择
     * */
    fun select(type: String){
        // Counts the ticked items. With none, a toast is shown and no dialog opens.
        var num = 0
        mAdapter?.list?.iterator()?.forEach {
            if (it.checked) num++
        }
        if (num == 0) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
            return
        }

        // Both dialog choices send the same label and differ only in belongLabel, "1" for
        // onClickShoot and "2" for onClickPhotoAlbum. The ids are read when a choice is tapped,
        // not when the dialog opens.
        val sheetDialog = BadgePhotoBottomDialog()
        sheetDialog.setBottomDialogListener(object : BadgePhotoBottomDialog.BottomDialogListener {
            override fun onClickShoot() {
                val bean = CashBackBean()
                bean.ids = getCheckDevices()
                bean.label = type
                bean.belongLabel = "1"
                if (dPresenter != null) dPresenter?.updateActReach(bean)
            }

            override fun onClickPhotoAlbum() {
                val bean = CashBackBean()
                bean.ids = getCheckDevices()
                bean.label = type
                bean.belongLabel = "2"
                if (dPresenter != null) dPresenter?.updateActReach(bean)
            }
        })
        sheetDialog.show(activity?.supportFragmentManager, "DF")
        sheetDialog.setText("反直属", "反本级")
    }

    override fun onItemClick(view: View?, position: Int, data: MachineDrawModelResult) {

    }

    override fun data() {
        // The presenter gets this fragment as its view and also a weak reference to it. It is
        // created before the first getList and then registered as a lifecycle observer.
        dPresenter = DevicesPresenter(this, WeakReference(this))

        getList(true)

        lifecycle.addObserver(dPresenter!!)
    }

    override fun onGetPosList(result: MutableList<MachineDrawOutSNResult>?, isRefresh: Boolean, isNull: Boolean) {
        // isNull marks an empty answer. On a refresh the list is cleared. On a load-more the page
        // counter steps back, and a non-null empty result also tells the layout there is no more
        // data.
        if (isNull) {
            if (isRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                if (result != null && result.size == 0) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMoreWithNoMoreData()
                }
                pageNo--
                requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            }
            return
        }

        // A non-empty result replaces the list on refresh or is appended on load-more, and each
        // path ends its matching refresh or load animation.
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
            mAdapter?.replace(result)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
            mAdapter?.appendToList(result)
        }
    }

    override fun activationSuccess() {
        // After the presenter reports success, the list reloads from page 0, which also unticks
        // select-all.
        getList(true)
    }
}
