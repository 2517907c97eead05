/*
 * Shows a pageable list of devices (SN rows) that the user filters, checks and then allocates to
 * the recipient given by the drawAgentNum extra. Every filter control, whether the type radio
 * group, the start and end SN inputs or the horizontal model list, ends in getList(true). That
 * call builds a GetPosListRequest for DevicesPresenter, and the result comes back through
 * onGetPosList, which replaces or appends to the SN adapter and closes the refresh or load-more
 * animation. selectedNum mirrors the checked rows into the confirm button label. Confirming checks
 * the count against levelNum, opens a confirm dialog, and that dialog's confirm button sends the
 * comma-joined ids through drawOutMachine; onDrawSuccess then reloads and shows the success
 * dialog.
 */
package com.ixvaza.maker.devicesmanager.ui.activity

import android.app.Dialog
import android.arch.lifecycle.LifecycleObserver
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.StatusBarUtils
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.devicesmanager.adapter.MachineDrawModelAdapter
import com.ixvaza.maker.devicesmanager.adapter.MachineDrawSNAdapter
import com.ixvaza.maker.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.maker.devicesmanager.repository.bean.request.GetPosListRequest
import com.ixvaza.maker.devicesmanager.repository.bean.response.AgentJudgeResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawModelResult
import com.ixvaza.maker.devicesmanager.repository.bean.response.MachineDrawOutSNResult
import com.ixvaza.maker.devicesmanager.view.PosModelIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.fragment_machine_choice.*

import java.lang.ref.WeakReference

/**
 * Acts as the presenter's view through PosModelIView, as the model list's click listener, and as
 * the SN adapter's row-click callback, so all three feed back into the same filter and selection
 * state held here.
 */
class MachineDrawOutActivity : RxAppCompatActivity(), OnRecycleItemClickListener<MachineDrawModelResult>, PosModelIView, MachineDrawSNAdapter.SNViewClickListener {

    /**
     * These eight values are read once from the launching intent in initView and are null when an
     * extra is missing. Only commissary and linkPhone are used for display, in the confirm dialog
     * text; the others go into the list request, the level check or drawOutMachine.
     */
    private var commissary: String? = null
    private var linkPhone: String? = null
    private var drawAgentNum: String? = null
    private var levelNum: String? = null
    private var gradeType: String? = null
    private var levelErrorMsg: String? = null
    private var labelType: String? = null
    private var supportDate: String? = null
    private var mAdapter: MachineDrawSNAdapter? = null
    private var modelAdapter: MachineDrawModelAdapter? = null
    private var dPresenter:DevicesPresenter? = null
    /**
     * This is a zero-based page index. A refresh resets it to 0, and a load-more increments it
     * before the request. When a load-more page comes back empty, it is decremented again, so an
     * empty page does not advance it.
     */
    private var pageNo:Int = 0
    /**
     * This is the count shown in the confirm button label. It is recomputed from the rows' checked
     * flags in clickSNView, set wholesale by select-all, and zeroed on every refresh result; the
     * confirm click recounts rather than trusting it.
     */
    private var selectedNum = 0
    //确认dialog
    private var confirmDialog:Dialog? = null
    //成功dialog
    private var successDialog:Dialog? = null

    /**
     * These views are found inside the inflated confirm-dialog layout by initDialogView and stay
     * null until it runs.
     */
    private var machineNum:TextView?=null
    private var machineObj:TextView?=null
    private var machineClose:ImageView?=null
    private var machineConfirm: TextView?=null
    private var machineCancel: TextView? = null

    private var dialogView:View?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_machine_choice)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()
    }

    /**
     * Forces fontScale back to 1 whenever resources are requested, so the system font-size setting
     * does not resize this screen. For example, a user scale of 1.3 is overwritten with 1 and the
     * configuration is reapplied before the Resources object is returned.
     */
    override fun getResources(): Resources? {
        val res : Resources? = super.getResources()
        if (res != null && res.configuration.fontScale != 1f) {//非默认值
            val config:Configuration = res.configuration
            config.fontScale = 1f //恢复默认字体缩放
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    /**
     * Intent extras must be read here, before initData issues the first request, because getList
     * copies labelType into it.
     */
    fun initView() {
        commissary = intent.getStringExtra("commissary")
        linkPhone = intent.getStringExtra("linkPhone")
        drawAgentNum = intent.getStringExtra("drawAgentNum")
        levelNum = intent.getStringExtra("levelNum")
        gradeType = intent.getStringExtra("gradeType")
        levelErrorMsg = intent.getStringExtra("levelErrorMsg")
        labelType = intent.getStringExtra("labelType")
        supportDate = intent.getStringExtra("supportDate")
        mAdapter = MachineDrawSNAdapter(this)
        modelAdapter = MachineDrawModelAdapter(this)
        id_fragment_home_function_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_fragment_home_function_view?.adapter = mAdapter

        id_machine_choice_model_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        id_machine_choice_model_rv?.adapter = modelAdapter
        id_scroll_view_dh?.setSmartLayout(id_fragment_smart_refresh_layout)
        id_fragment_machine_next?.text = "确认划拨(0)"

        // This has to run before initListener, since the close, cancel and confirm listeners are
        // attached to views found here; otherwise the safe calls would skip attaching them without
        // any error.
        initDialogView()
    }

    fun initData() {
        // The presenter receives only a weak reference to this view, and its callbacks arrive
        // through the PosModelIView overrides below.
        dPresenter = DevicesPresenter(this, WeakReference<PosModelIView>(this@MachineDrawOutActivity))
        dPresenter?.getPosModel()
        getList(true)
        // The cast throws if DevicesPresenter does not implement LifecycleObserver.
        lifecycle.addObserver(dPresenter as LifecycleObserver)
    }

    override fun onGetPosModel(result: List<MachineDrawModelResult>?) {
        modelAdapter?.replace(result)
    }

    /**
     * Builds the request from the current filter state each time, so any control change followed
     * by this call yields a fresh query. isRefresh selects between restarting at page 0 and
     * requesting the next page.
     */
    private fun getList(isRefresh: Boolean) {
        //页码的判断
        if (isRefresh) {
            pageNo = 0
            // Both gestures are re-enabled here because an empty load-more page disables them.
            id_fragment_smart_refresh_layout?.setEnableRefresh(true)
            id_fragment_smart_refresh_layout?.setEnableLoadMore(true)
        } else {
            pageNo++
        }
        val request = GetPosListRequest()
        request.pageNo = pageNo.toString()
        request.labelType = labelType
        // getCheckedRadioButtonId is -1 when nothing is checked, for example after reset calls
        // clearCheck, and that falls to the else branch, sending a null posType.
        val posType = id_machine_choice_rg?.getCheckedRadioButtonId()
        val type = when (posType) {
            R.id.id_machine_choice_type_one -> "0"
            R.id.id_machine_choice_type_two -> "4"
            R.id.id_machine_choice_type_dianqian_gb -> "6"
            R.id.id_machine_choice_type_pos_gb -> "5"
            else -> null
        }
        val startPosNo = id_machine_choice_start_time?.text.toString()
        val endPosNo = id_machine_choice_end_time?.text.toString()
        request.posType = type
        // Blank SN bounds are sent as null rather than as empty strings.
        request.startPosNo = if (VerifyUtils.isNullOrEmpty(startPosNo)) null else startPosNo
        request.endPosNo = if (VerifyUtils.isNullOrEmpty(endPosNo)) null else endPosNo
        //获取选中的机型
        modelAdapter?.getList()?.let { list ->
            for(model in list) {
                if (model.getChecked()) {
                    request.model = model.getModel()
                }
            }
        }
        dPresenter?.getPosList(request, isRefresh)
    }

    /**
     * Four cases. A refresh, empty or not, clears the selection and replaces the list. An empty
     * load-more rolls back the page and stops further paging. A non-empty load-more appends.
     */
    override fun onGetPosList(result: MutableList<MachineDrawOutSNResult>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                // Unchecking select-all fires its listener when it was checked, which clears the
                // flags on the list that is about to be replaced.
                id_machine_choice_checkbox?.isChecked = false
                selectedNum = 0
                id_fragment_machine_next?.text = "确认划拨(0)"
                id_fragment_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList())
            } else {
                // This undoes the increment from getList(false).
                pageNo--
                id_fragment_smart_refresh_layout?.finishLoadMore()
                // Pull-to-refresh is turned off as well, and only a getList(true) from a filter
                // change turns both gestures back on.
                id_fragment_smart_refresh_layout?.setEnableRefresh(false)
                id_fragment_smart_refresh_layout?.setEnableLoadMore(false)
            }
        } else {
            if (isRefresh) {
                id_machine_choice_checkbox?.isChecked = false
                selectedNum = 0
                id_fragment_machine_next?.text = "确认划拨(0)"
                id_fragment_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(result)
            } else {
                id_fragment_smart_refresh_layout?.finishLoadMore()
                // Appended rows keep whatever checked flag they arrive with, and selectedNum is
                // not recounted here.
                mAdapter?.appendToList(result)
            }
        }
    }

    /**
     * The reload runs first, so its refresh result also resets the select-all box and the label to
     * 0 while the success dialog is shown.
     */
    override fun onDrawSuccess() {
        //划拨成功，刷新列表
        getList(true)
        //关闭确认弹窗
        confirmDialog?.dismiss()
        //显示成功弹窗
        successDialog?.show()
    }

    /**
     * Each filter control funnels into getList(true); dialog buttons only dismiss or submit.
     */
    fun initListener() {
        //左上角返回符号
        id_back_img?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        //重置
        id_fragment_machine_reset?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                id_machine_choice_rg?.clearCheck()
                modelAdapter?.let { adapter ->
                    adapter.getList()?.let { list ->
                        for (model in list) {
                            model.setChecked(false)
                        }
                    }
                }
                modelAdapter?.notifyDataSetChanged()
                id_machine_choice_start_time?.setText("")
                id_machine_choice_end_time?.setText("")
                getList(true)
            }
        })

        //确认划拨
        id_fragment_machine_next?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //记录划拨设备数量
                val size = mAdapter?.getList()?.filter({model -> model.checked})?.size ?: 0

                //判断划拨设备数量是否满足要求
                if (VerifyUtils.isNullOrEmpty(levelNum)) {
                    if (size == 0) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
                        return
                    }
                } else {
                    if (size < levelNum!!.toInt()) {
                        CenterDialog.showDrawFailDialog(this@MachineDrawOutActivity, levelErrorMsg?:"")
                        return
                    }
                }

                //显示二次确认弹窗
                machineNum?.text = getString(R.string.text_machine_call_num, size.toString())
                // The recipient's two values are joined with no separator.
                machineObj?.text = "${commissary}${linkPhone}"
                confirmDialog?.show()
            }
        })

        //关闭二次确认弹窗
        machineClose?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                confirmDialog?.dismiss()
            }
        })

        //二次确认取消
        machineCancel?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                confirmDialog?.dismiss()
            }
        })

        //二次确认确定
        machineConfirm?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                //获取选中的划拨SN
                val devices = getCheckDevices()

                if (VerifyUtils.isNullOrEmpty(devices)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_allocation_devices)
                    return
                }

                //请求划拨接口
                dPresenter?.drawOutMachine(drawAgentNum, devices, labelType, gradeType, supportDate)
            }

        })

        //加载更多
        id_fragment_smart_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getList(false)
            }
        })

        //刷新
        id_fragment_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getList(true)
            }
        })

        //RadioGroup改变时
        id_machine_choice_rg?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            // clearCheck from reset fires this with checkedId -1, which matches no branch, so
            // reset's own getList(true) is the only reload.
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (checkedId ==R.id.id_machine_choice_type_one && id_machine_choice_type_one?.isChecked!!) {
                    getList(true)
                }
                if (checkedId ==R.id.id_machine_choice_type_two && id_machine_choice_type_two?.isChecked!!) {
                    getList(true)
                }
                if (checkedId ==R.id.id_machine_choice_type_dianqian_gb && id_machine_choice_type_dianqian_gb?.isChecked!!) {
                    getList(true)
                }
                if (checkedId ==R.id.id_machine_choice_type_pos_gb && id_machine_choice_type_pos_gb?.isChecked!!) {
                    getList(true)
                }
            }
        })

        //开始SN及结束SN输入框搜索键监听
        id_machine_choice_start_time?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            // Only the search action reloads, but true is returned for every action, so the input
            // consumes all editor actions.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getList(true)
                }
                return true
            }
        })

        id_machine_choice_end_time?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getList(true)
                }
                return true
            }
        })

        //全选
        id_machine_choice_checkbox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            // This also runs when onGetPosList unchecks the box programmatically, so the row flags
            // are cleared there as well.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mAdapter?.getList()?.let { list ->
                    for(model in list) {
                        model.checked = isChecked
                    }
                }
                // When checked, every row of the currently loaded pages counts; when unchecked,
                // the count drops to 0.
                selectedNum = if (isChecked) mAdapter?.getList()?.size!! else 0
                id_fragment_machine_next?.text = "确认划拨(${selectedNum})"
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Enforces single selection: every model is unchecked and only the tapped one is checked.
     * Tapping the already selected model keeps it selected and still reloads from page 0.
     */
    override fun onItemClick(view: View?, position: Int, data: MachineDrawModelResult?) {
        modelAdapter?.getList()?.let { list->
            for(result in list) {
                result.setChecked(false)
            }
        }
        data?.setChecked(true)
        modelAdapter?.notifyDataSetChanged()
        getList(true)

    }

    /**
     * Required by PosModelIView; this screen does nothing with the result.
     */
    override fun onReturnAgentJudge(result: AgentJudgeResult) {

    }

    /**
     * Joins the ids of checked rows with commas and strips the trailing comma. Rows with ids 11
     * and 12 checked give "11,12"; with nothing checked, the result is an empty string, which the
     * confirm handler rejects.
     */
    private fun getCheckDevices() : String {
        val sb = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.getList())) {
            for(i in 0 until mAdapter?.getList()!!.size){
                if (mAdapter?.getList()!![i].checked) {
                    sb.append("${mAdapter?.getList()!![i].id},")
                }
            }
        }
        if (!VerifyUtils.isNullOrEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Builds both dialogs once and reuses them across submissions.
     */
    private fun initDialogView() {
        confirmDialog = Dialog(this)//第二次确认dialog
        dialogView = layoutInflater.inflate(R.layout.dialog_machine_draw_num, null)
        machineNum = dialogView?.findViewById(R.id.id_dialog_machine_num)
        machineObj = dialogView?.findViewById(R.id.id_dialog_machine_obj)
        machineConfirm = dialogView?.findViewById(R.id.id_dialog_machine_confirm)
        machineCancel = dialogView?.findViewById(R.id.id_dialog_machine_cancel)
        machineClose = dialogView?.findViewById(R.id.id_dialog_machine_close)

        //修改弹窗显示文案
        dialogView?.findViewById<TextView>(R.id.id_draw_num_text)?.setText("划拨总台数：")
        dialogView?.findViewById<TextView>(R.id.id_draw_object_text)?.setText("划拨对象：")

        confirmDialog?.setContentView(dialogView)
        // Because the confirm dialog is not cancelable, back and outside taps are ignored; only
        // the close button, the cancel button or onDrawSuccess dismiss it.
        confirmDialog?.setCancelable(false)
        confirmDialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)//显示在中间
            window.setBackgroundDrawable(ColorDrawable(0x00000000))//设置window背景透明
            // The dialog fills the screen width and wraps its content height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }

        successDialog = Dialog(this)//划拨完成后提示dialog
        val successView = layoutInflater.inflate(R.layout.dialog_machine_draw_success, null)
        // Tapping anywhere on the success content dismisses it.
        successView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                successDialog?.dismiss()
            }
        })
        successDialog?.setContentView(successView)
        successDialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)//显示在中间
            window.setBackgroundDrawable(ColorDrawable(0x00000000))//设置window背景透明
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }

    }

    //sn列表的点击事件
    override fun clickSNView() {
        // The SN adapter calls this after a row is toggled; the count is recounted from all
        // checked flags, and the select-all box is left unchanged.
        selectedNum = mAdapter?.getList()?.filter {
            model-> model.checked
        }?.size ?: 0
        id_fragment_machine_next?.text = "确认划拨(${selectedNum})"
    }

}
