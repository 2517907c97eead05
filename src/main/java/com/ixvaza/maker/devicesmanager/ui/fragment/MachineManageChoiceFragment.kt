/*
 * Shows a paged list of POS devices and lets the user tick some of them and return them in one
 * request. `data()` creates the `DevicesPresenter`, asks it for the device models, and loads the
 * first page. Every filter (type radio buttons, model chips, SN start and end fields) and the pull
 * gestures lead into `getList`, which builds a `GetPosListRequest`; the presenter answers through
 * `onGetPosModel` and `onGetPosList`, which fill the two adapters. `selectedNum` holds the number
 * of ticked items and drives the confirm button label and the confirm dialog. The dialog sends the
 * comma-joined ids through `callBackMachine`, and `onDrawSuccess` reloads the list and shows the
 * success dialog.
 */
package com.ixvaza.maker.devicesmanager.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.MachineDrawModelAdapter
import com.ixvaza.maker.devicesmanager.adapter.MachineDrawSNAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetPosListRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.AgentJudgeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNResult
import com.ixvaza.maker.devicesmanager.view.PosModelIView
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ObservableScrollView
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * Acts as the click listener for both adapters: model chips arrive through `onItemClick` and SN
 * ticks through `clickSNView`. As `PosModelIView` it also receives the presenter's results.
 */
class MachineManageChoiceFragment: BaseFragment(), OnRecycleItemClickListener<MachineDrawModelResult>, PosModelIView, MachineDrawSNAdapter.SNViewClickListener {

    private var mAdapter: MachineDrawSNAdapter? = null
    private var modelAdapter: MachineDrawModelAdapter? = null
    private var dPresenter: DevicesPresenter? = null
    /**
     * Zero-based page index. `getList(true)` resets it to 0, each load-more adds one, and an empty
     * load-more page takes one back off.
     */
    private var pageNo = 0 // 请求页码
    /**
     * Changed only by `clickSNView`, the select-all checkbox and refresh results. It is not
     * recounted when a load-more page is appended.
     */
    private var selectedNum: Int = 0 // 回调底部数字
    private var confirmDialog: Dialog? = null // 二次弹框
    private var successDialog: Dialog? = null // 返还成功弹框
    /**
     * These dialog views stay null until `initDialogView` runs. That is why `init` calls it before
     * `initListener`, which attaches click handlers to them.
     */
    private var dialogView: View? = null
    private var machineNum: TextView? = null
    private var machineObj: TextView? = null
    private var machineConfirm: TextView? = null
    private var machineCancel: TextView? = null
    private var machineClose: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_machine_choice
    }

    override fun init(view: View?) {

        mAdapter = MachineDrawSNAdapter(this)
        modelAdapter = MachineDrawModelAdapter(this)

        this.view?.findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_fragment_home_function_view)?.adapter = mAdapter


        this.view?.findViewById<RecyclerView>(R.id.id_machine_choice_model_rv)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        this.view?.findViewById<RecyclerView>(R.id.id_machine_choice_model_rv)?.adapter = modelAdapter



        // The button label starts at a count of zero, matching `selectedNum`'s initial value.
        this.view?.findViewById<TextView>(R.id.id_fragment_machine_next)?.text = "确认返还(0)"

        this.view?.findViewById<ObservableScrollView>(R.id.id_scroll_view_dh)?.setSmartLayout(this.view?.findViewById(R.id.id_fragment_smart_refresh_layout))


        initDialogView()

        initListener()

    }

    private fun initDialogView() {
        this.confirmDialog = Dialog(this.mActivity)
        this.dialogView = layoutInflater.inflate(R.layout.dialog_machine_draw_num, null)
        this.machineNum = dialogView?.findViewById(R.id.id_dialog_machine_num)
        this.machineObj = dialogView?.findViewById(R.id.id_dialog_machine_obj)
        this.machineConfirm = dialogView?.findViewById(R.id.id_dialog_machine_confirm)
        this.machineCancel = dialogView?.findViewById(R.id.id_dialog_machine_cancel)
        this.machineClose = dialogView?.findViewById(R.id.id_dialog_machine_close)

        // The return-target row in the confirm dialog is hidden. `machineObj` is still filled in
        // before each show.
        dialogView?.findViewById<LinearLayout>(R.id.id_return_obj_layout)?.visibility = View.INVISIBLE

        this.confirmDialog?.setContentView(dialogView)
        // With cancel disabled, the back key cannot close the confirm dialog. It closes only
        // through the close or cancel views, or through `onDrawSuccess`.
        this.confirmDialog?.setCancelable(false)
        val dialogWindow = this.confirmDialog?.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        this.successDialog = Dialog(this.mActivity)
        val successView = layoutInflater.inflate(R.layout.dialog_machine_return_success, null)
        // A tap anywhere on the success layout dismisses it.
        successView?.setOnClickListener { successDialog?.dismiss() }
        this.successDialog?.setContentView(successView)
        val successWindow = this.successDialog?.window
        successWindow?.setGravity(Gravity.CENTER)
        successWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        successWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    fun initListener() {

        view?.findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener { mActivity.finish() }

        // 重置
        view?.findViewById<TextView>(R.id.id_fragment_machine_reset)?.setOnClickListener {
            // `clearCheck` makes the RadioGroup listener fire with -1. None of its branches match
            // that id, so this handler reloads the list itself after also clearing the model ticks
            // and SN fields.
            view?.findViewById<RadioGroup>(R.id.id_machine_choice_rg)?.clearCheck() // 清除单选按钮
            modelAdapter?.list?.forEach { it.checked = false }
            modelAdapter?.notifyDataSetChanged()
            view?.findViewById<EditText>(R.id.id_machine_choice_start_time)?.setText("") // 清除sn头
            view?.findViewById<EditText>(R.id.id_machine_choice_end_time)?.setText("") // 清除sn尾
            getList(true)
        }
        // 确认返还
        view?.findViewById<TextView>(R.id.id_fragment_machine_next)?.setOnClickListener {
            // The check counts ticked items in the adapter directly instead of trusting
            // `selectedNum`. An empty selection only shows a toast and never opens the dialog.
            if ((mAdapter?.list?.filter { it.checked }?.count() ?: 0) == 0) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
            }else {
                // Fills the dialog with the current count and the stored user's agent name
                // followed by agent value. The same three steps are repeated in
                // `onReturnAgentJudge`.
                machineNum?.text = getString(R.string.text_machine_call_num, selectedNum.toString())
                machineObj?.text = UserPreference.getUser()?.belongAgentName + UserPreference.getUser()?.belongAgent
                confirmDialog?.show()
            }
        }

        // 二次弹框相关按钮
        machineClose?.setOnClickListener { confirmDialog?.dismiss() }
        machineCancel?.setOnClickListener { confirmDialog?.dismiss() }
        machineConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The id string is rebuilt from the adapter at click time, so it matches whatever
                // is ticked when confirm is pressed. An empty result shows the same toast as the
                // button check.
                val checkString = getCheckDevices()
                if (VerifyUtils.isNullOrEmpty(checkString)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
                }else {
                    // 确认返还 接口
                    dPresenter?.callBackMachine(checkString)
                }
            }
        })

        // 上拉
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnLoadMoreListener {
            getList(false)
        }

        // 下拉
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setOnRefreshListener {
            getList(true)
        }

        // 切换机具类型后刷新
        view?.findViewById<RadioGroup>(R.id.id_machine_choice_rg)?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.id_machine_choice_type_one) {
                // The list reloads only when the new id is one of the four type buttons and that
                // button reports itself checked. The `posType` sent is then chosen in `getList`.
                if (view?.findViewById<RadioButton>(R.id.id_machine_choice_type_one)!!.isChecked) {
                    getList(true)
                }
            }
            if (checkedId == R.id.id_machine_choice_type_two) {
                if (view?.findViewById<RadioButton>(R.id.id_machine_choice_type_two)!!.isChecked) {
                    getList(true)
                }
            }
            if (checkedId == R.id.id_machine_choice_type_dianqian_gb) {
                if (view?.findViewById<RadioButton>(R.id.id_machine_choice_type_dianqian_gb)!!.isChecked) {
                    getList(true)
                }
            }
            if (checkedId == R.id.id_machine_choice_type_pos_gb) {
                if (view?.findViewById<RadioButton>(R.id.id_machine_choice_type_pos_gb)!!.isChecked) {
                    getList(true)
                }
            }
        }

        // sn头加载
        view?.findViewById<EditText>(R.id.id_machine_choice_start_time)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the keyboard search action starts a reload. The handler returns true for
                // every action, so the event is always consumed.
                getList(true)
            }
            true
        }
        // sn尾加载
        view?.findViewById<EditText>(R.id.id_machine_choice_end_time)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getList(true)
            }
            true
        }

        // 全选
        view?.findViewById<CheckBox>(R.id.id_machine_choice_checkbox)?.setOnCheckedChangeListener { _, isChecked ->
            mAdapter?.list?.forEach {
                it.checked = isChecked
            }
            // Selecting all counts every loaded item, so with 20 rows loaded the label reads 20.
            // This listener also fires when `getList` or `onGetPosList` unchecks the box, which
            // clears every tick and resets the count to 0.
            selectedNum = if (isChecked) mAdapter?.list?.size!! else 0
            view?.findViewById<TextView>(R.id.id_fragment_machine_next)?.text = "确认返还(" + selectedNum + ")"
            mAdapter?.notifyDataSetChanged()
        }

    }

    // SN 被选中事件
    override fun clickSNView() {
        // The count is rebuilt from scratch on every tick, not adjusted by one. It stays correct
        // however many items changed since the last call.
        selectedNum = 0
        mAdapter?.list?.forEach {
            if (it.checked) selectedNum++
        }
        view?.findViewById<TextView>(R.id.id_fragment_machine_next)?.text = "确认返还(" + selectedNum + ")"
    }

    private fun getList(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh starts again at page 0 and turns both gestures back on, since an earlier
            // empty load-more page may have switched them off. It also unticks select-all, which
            // clears all item ticks.
            pageNo = 0
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setEnableRefresh(true)
            view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setEnableLoadMore(true)
            view?.findViewById<CheckBox>(R.id.id_machine_choice_checkbox)?.isChecked = false // 清除全选按钮
        } else {
            pageNo ++
        }
        val request = GetPosListRequest().apply {
            pageNo = (this@MachineManageChoiceFragment.pageNo).toString()
            // The checked radio id becomes `posType` ("0", "4", "6" or "5"). When no type is
            // chosen, as after reset, the request carries null.
            posType = when (view?.findViewById<RadioGroup>(R.id.id_machine_choice_rg)?.checkedRadioButtonId) {
                R.id.id_machine_choice_type_one -> "0"
                R.id.id_machine_choice_type_two -> "4"
                R.id.id_machine_choice_type_dianqian_gb -> "6"
                R.id.id_machine_choice_type_pos_gb -> "5"
                else -> null
            }
            val beginPosNo = view?.findViewById<EditText>(R.id.id_machine_choice_start_time)?.text.toString()
            val endPosNo = view?.findViewById<EditText>(R.id.id_machine_choice_end_time)?.text.toString()
            // Empty SN fields are sent as null rather than as empty strings.
            startPosNo = if (VerifyUtils.isNullOrEmpty(beginPosNo)) null else beginPosNo
            this.endPosNo = if (VerifyUtils.isNullOrEmpty(endPosNo)) null else endPosNo

            // Every ticked model writes `model`, so if several were ticked the last one wins.
            // `onItemClick` keeps at most one ticked; reset leaves none, so `model` is not set.
            modelAdapter?.list?.forEach {
                if (it.checked) {
                    this.model = it.model
                }
            }
        }
        // `isRefresh` is passed through so the presenter can hand it back to `onGetPosList`, which
        // decides between replacing and appending.
        dPresenter?.getPosList(request, isRefresh)
    }

    // 获取选中的pos机id, 以逗号分隔
    private fun getCheckDevices(): String {
        val checkBuilder = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.list)) {
            (0 until mAdapter?.list!!.size).forEach {
                if (mAdapter?.list!![it].checked) {
                    checkBuilder.append(mAdapter?.list!![it].id + ",")
                }
            }
        }
        // The last character is removed only when something was appended. An empty selection
        // therefore returns an empty string.
        if (!VerifyUtils.isNullOrEmpty(checkBuilder.toString())) checkBuilder.deleteCharAt(checkBuilder.length - 1)
        return checkBuilder.toString()
    }

    override fun data() {
        // The presenter holds this fragment through a weak reference. It is registered with the
        // lifecycle after the first model and list requests have already been sent.
        this.dPresenter = DevicesPresenter(this, WeakReference(this))
        this.dPresenter?.getPosModel()
        // 首次加载
        getList(true)
        lifecycle.addObserver(this.dPresenter!!)
    }

    // 点击pos机model回调
    override fun onItemClick(view: View?, position: Int, data: MachineDrawModelResult?) {
        // Unticking every model before ticking the tapped one keeps model selection to a single
        // chip. Tapping the chip that is already ticked still reloads.
        modelAdapter?.list?.forEach { it.checked = false }
        data?.checked = true
        modelAdapter?.notifyDataSetChanged()
        getList(true)
    }

    // 获取model List
    override fun onGetPosModel(result: List<MachineDrawModelResult>?) { modelAdapter?.replace(result) }

    // 请求数据
    override fun onGetPosList(result: MutableList<MachineDrawOutSNResult>?, isRefresh: Boolean, isNull: Boolean) {
        // `isNull` means the page came back empty. On refresh the list is emptied and the counter
        // zeroed.
        if (isNull) {
            if (isRefresh) {
                view?.findViewById<CheckBox>(R.id.id_machine_choice_checkbox)?.isChecked = false // 清除全选按钮
                selectedNum = 0
                view?.findViewById<TextView>(R.id.id_fragment_machine_next)?.text = "确认返还(" + selectedNum + ")"
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            }else {
                // An empty load-more page is taken as the end of the list: the page counter is
                // rolled back, and both pull-to-refresh and load-more are switched off until
                // getList(true) turns them back on.
                pageNo--
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setEnableRefresh(false)//是否启用下拉刷新功能
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.setEnableLoadMore(false)//是否启用上拉加载功能
            }
        }else {
            // A non-empty refresh replaces the list and zeroes the counter. A load-more page is
            // appended without changing `selectedNum` or the select-all box.
            if (isRefresh) {
                view?.findViewById<CheckBox>(R.id.id_machine_choice_checkbox)?.isChecked = false // 清除全选按钮
                selectedNum = 0
                view?.findViewById<TextView>(R.id.id_fragment_machine_next)?.text = "确认返还(" + selectedNum + ")"
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(result)
            }else {
                view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_smart_refresh_layout)?.finishLoadMore()
                mAdapter?.appendToList(result)
            }
        }
    }

    // 返还成功
    override fun onDrawSuccess() {
        // The list is reloaded from page 0 before the dialogs switch. The returned devices drop
        // out, and the label goes back to zero once the new page arrives.
        getList(true)
        confirmDialog?.dismiss()
        successDialog?.show()
    }

    override fun onReturnAgentJudge(result: AgentJudgeResult) {
        // When `status` is "1", `result.msg` is shown first. Only its right button goes on to the
        // usual confirm dialog; the left button just dismisses. Any other status opens the confirm
        // dialog straight away.
        if (result.status == "1") {
            CenterDialog.publicDialog(this.mActivity, result.msg ?: "", "确定", "取消", object : OverallDiglog.ButtonOnClickListener() {

                override fun onLeftClick(dialog: OverallDiglog?) {
                    super.onLeftClick(dialog)
                    dialog?.dismiss()
                }

                override fun onRightClick(dialog: OverallDiglog) {
                    super.onRightClick(dialog)
                    dialog.dismiss()
                    // -----------------------正常流程-----------------------
                    machineNum?.text = getString(R.string.text_machine_call_num, selectedNum.toString())
                    machineObj?.text = UserPreference.getUser()?.belongAgentName + UserPreference.getUser()?.belongAgent
                    confirmDialog?.show()
                    // -----------------------正常流程-----------------------
                }
            })
        }else {
            // -----------------------正常流程-----------------------
            machineNum?.text = getString(R.string.text_machine_call_num, selectedNum.toString())
            machineObj?.text = UserPreference.getUser()?.belongAgentName + UserPreference.getUser()?.belongAgent
            confirmDialog?.show()
            // -----------------------正常流程-----------------------
        }
    }

}
