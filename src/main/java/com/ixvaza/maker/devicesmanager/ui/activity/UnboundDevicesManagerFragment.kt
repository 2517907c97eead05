/*
 * Shows a paged, checkable list of unbound POS devices and sends the checked ones to the presenter
 * for allocation to an agent. The fragment reads its arguments in onCreate, builds a
 * DevicesPresenter in init and asks it for page 0; the presenter answers through onDevicesInfo and
 * onAllocateSuccess. pageNo and the filter fields are shared by every fetch: refresh, filter and
 * post-allocation requests reset pageNo to 0, while load-more raises it by one. Check state lives
 * on each PosDevicesBean's isCheck flag, and the count label is recomputed from the adapter list
 * after each change.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.repository.bean.NextAgentInfo
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.LogUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.PosDevicesBean
import com.ixvaza.maker.devicesmanager.view.UnboundDevicesIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_unbound_device.*

import java.lang.ref.WeakReference

@SuppressLint("ValidFragment")
class UnboundDevicesManagerFragment : BaseFragment(), OnRecycleItemClickListener<PosDevicesBean>, UnboundDevicesIView {
    var mPresenter: DevicesPresenter? = null
    override fun layoutID(): Int = R.layout.activity_unbound_device

    var mAdapter: UnboundDevicesAdapter? = null
    /**
     * Zero-based page sent to the presenter; raised before a load-more request and lowered again
     * in onDevicesInfo when that page comes back empty, so the next load-more asks for the same
     * page.
     */
    var pageNo: Int = 0
    var posType: String? = null
    var manuNum: String? = null
    var machineModel: String? = null
    var source: String? = null
    var agentInfo: NextAgentInfo?= null
    var applyType: String? = null
    var actName: String? = null
    var startSN: String? = null
    var endSN: String? = null
    // Getter renamed so it does not clash with Fragment.getId()
    @get:JvmName("getId_2")
    var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type is kept as its decimal text, with 4 when the key is absent; for example a type
        // of 2 becomes "2" and is passed as posType to every fetch and to the allocation call.
        posType = arguments?.getInt("type", 4).toString()
        applyType = arguments?.getString("applyType")
        id = arguments?.getString("id")
    }

    override fun init(view: View) {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        // The first request uses page 0 and the filter fields as they stand, null unless
        // setFragmentData ran earlier.
        mPresenter?.getUnboundDevices(pageNo, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
        lifecycle.addObserver(mPresenter!!)
        // Supplies agentNum and agentName for the allocation call; when the host intent has no
        // such extra, both are passed as null.
        agentInfo = activity?.intent?.getSerializableExtra("agentInfo") as NextAgentInfo?

        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, "0")
        mAdapter = UnboundDevicesAdapter(this)
        id_activity_unbound_device_recycler_view?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        id_activity_unbound_device_recycler_view?.adapter = mAdapter
        initListener()
    }

    override fun onItemClick(view: View, position: Int, data: PosDevicesBean?) {
        if (data != null) {
            // A null item toggles nothing, but the label and list are still refreshed.
            data.isCheck = !data.isCheck
        }
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckCounts())
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * isNull marks an empty answer: on refresh the list is cleared and select-all unticked; on
     * load-more the page counter steps back, e.g. an empty page 3 returns pageNo to 2.
     */
    override fun onDevicesInfo(infoList: MutableList<PosDevicesBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_unbound_device_check_all?.isChecked = false
                id_activity_unbound_device_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {
                pageNo -= 1
                id_activity_unbound_device_smart_refresh_layout?.finishLoadMore()
            }
            return
        }
        if (isRefresh) {
            id_activity_unbound_device_check_all?.isChecked = false
            id_activity_unbound_device_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(infoList)
        } else {
            id_activity_unbound_device_smart_refresh_layout?.finishLoadMore()
            // While select-all is ticked, newly loaded rows arrive checked so the box stays true
            // for the whole list; infoList must be non-null whenever isNull is false.
            if (id_activity_unbound_device_check_all?.isChecked == true){
                for (info in infoList!!){
                    info.isCheck = true
                }
            }
            mAdapter?.appendToList(infoList)
        }
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckCounts())
    }

    /**
     * Clears the check UI, posts "device_allot_success" on RxBus, marks the host result OK, then
     * reloads page 0 with the current filters.
     */
    override fun onAllocateSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.text_allocation_success)
        id_activity_unbound_device_check_all?.isChecked = false
        id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, "0")
        RxBus.get().post("device_allot_success", true)
        activity?.setResult(Activity.RESULT_OK)
        pageNo = 0
        mPresenter?.getUnboundDevices(pageNo, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
    }

    fun initListener() {
        //上拉、下拉
        id_activity_unbound_device_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            mPresenter?.getUnboundDevices(pageNo, manuNum, machineModel, source, posType, false, actName, startSN, endSN)
        }
        // Pull-to-refresh clears every filter to an empty string, not null, while posType is kept.
        id_activity_unbound_device_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            manuNum = ""
            machineModel = ""
            source = ""
            actName = ""
            startSN = ""
            endSN = ""
            mPresenter?.getUnboundDevices(pageNo, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
        }
        //全选
        id_activity_unbound_device_check_all?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                id_activity_unbound_device_check_all_text?.text = resources.getString(R.string.text_unbound_check_noall)
            } else {
                id_activity_unbound_device_check_all_text?.text = resources.getString(R.string.text_unbound_check_all)
            }
            // Unticking select-all also clears rows that were checked one by one.
            setAllCheck(isChecked)
        }
        //确认分配
        id_activity_unbound_device_confirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Builds the quoted id list; an empty result shows a prompt instead of calling the
                // presenter.
                val checkDevices = getCheckDevices()
                LogUtils.d("unbound", checkDevices)
                if (VerifyUtils.isNullOrEmpty(checkDevices)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
                } else {
                    mPresenter?.deviceAllocate(agentInfo?.agentNum, checkDevices, posType, agentInfo?.agentName)
                }
            }
        })

    }

    /**
     * Applies filters chosen elsewhere, resets paging and fetches page 0 as a refresh; if init has
     * not yet created the presenter, only the fields are stored and init's first request uses
     * them.
     */
    fun setFragmentData(manuNum: String?, machineModel: String?, source: String?, actName: String?, startSN: String?, endSN: String?) {
        pageNo = 0
        this.manuNum = manuNum
        this.machineModel = machineModel
        this.source = source
        this.actName = actName
        this.startSN = startSN
        this.endSN = endSN
        mPresenter?.getUnboundDevices(pageNo, manuNum, machineModel, source, posType, true, actName, startSN, endSN)
    }

    /**
     * Joins machineNum of checked rows as quoted, comma-separated text; rows A1 and B2 give
     * "'A1','B2'" and no checked rows give "".
     */
    private fun getCheckDevices(): String {
        val sb = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)) {
            for (i in 0 until mAdapter?.list!!.size) {
                if (mAdapter?.list!![i].isCheck) {
                    sb.append("'" + mAdapter?.list!![i].machineNum + "',")
                }
            }
        }
        if (!VerifyUtils.isNullOrEmpty(sb.toString())) {
            // Drops the trailing comma added after the last entry.
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    private fun setAllCheck(check: Boolean) {
        // With an empty or missing list this does nothing, so the count label is left unchanged.
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)) {
            for ( data in mAdapter?.list!!) {
                data.isCheck = check
            }
            id_activity_unbound_device_check_counts_text?.text = resources.getString(R.string.text_unbound_check_counts, getCheckCounts())
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the count as text because it fills the format argument of the count label.
     */
    private fun getCheckCounts(): String {
        var i = 0
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)) {
            for (index in 0 until mAdapter?.list!!.size) {
                if (mAdapter?.list!![index].isCheck) {
                    i++
                }
            }
        }
        return i.toString()
    }

    companion object {
        /**
         * Packs the values that onCreate reads back from the arguments bundle.
         */
        fun newInstance(type: Int, applyType: String?, id: String?): UnboundDevicesManagerFragment {
            val fragment = UnboundDevicesManagerFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("applyType", applyType)
            args.putString("id", id)
            fragment.setArguments(args)
            return fragment
        }
    }
}
