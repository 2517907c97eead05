/*
 * Lets the user enter an invoice title, tax number, content and phone for an amount and date
 * handed over in the intent, shows them in a bottom confirmation dialog, and submits them as an
 * InsertInvoiceRequest through UserPresenter. initView reads the extras and builds the dialog,
 * initListener checks the fields and opens the dialog, and the dialog's button sends the request.
 * initData creates the presenter, and onInsertSuccess closes the screen. bConfirmTv is only
 * assigned in initDialogView, so the confirm listener is attached only if initView has run before
 * initListener.
 */
package com.ixvaza.maker.mine.ui.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.request.InsertInvoiceRequest
import com.ixvaza.maker.mine.view.DrawBillIView
import java.lang.ref.WeakReference

class DrawABillActivity : BaseActivity(), DrawBillIView {
    //申请发票信息接口
    private var mPresenter: UserPresenter? = null

    /**
     * Fallback amount, used both for display and in the request when the caller passes no
     * "invoiceMoney" extra.
     */
    private var invoiceMoney: String? = "0:00"
    /**
     * Stays null when no "invoiceDate" extra is given, and is passed on to the request unchanged.
     */
    private var invoiceDate: String? = null

    private var confirmDialog: Dialog? = null
    private var dCompanyTv: TextView? = null
    private var dDutyTv: TextView? = null
    private var dMoneyTv: TextView? = null
    private var bConfirmTv: TextView? = null


    override fun layoutID(): Int {
        return R.layout.activity_draw_a_bill
    }

    override fun initView() {
        setCenterTitle(R.string.text_draw_bill)
        setLeftImageView(R.drawable.icon_black_back)
        initDialogView()
        // The Elvis operator keeps the fallback only when the extra is absent; an empty string
        // passed by the caller is kept as is.
        invoiceMoney = intent.getStringExtra("invoiceMoney") ?: "0:00"
        invoiceDate = intent.getStringExtra("invoiceDate")
        findViewById<TextView>(R.id.id_draw_bill_money)?.text = getString(R.string.text_money_set, invoiceMoney)
        findViewById<TextView>(R.id.id_invoice_info)?.text = SettingPreference.get("invoice_info", "").toString()
    }

    /**
     * 初始化弹出框
     */
    private fun initDialogView() {
        // The dialog is built once per activity and reused on every "next" click; only its text
        // views are refreshed before each show.
        confirmDialog = Dialog(this)
        // Inflated without a parent, so the dialog's size comes from the setLayout call below
        // rather than from the layout's root parameters.
        val view = layoutInflater.inflate(R.layout.dialog_draw_bill_confirm, null)
        dCompanyTv = view.findViewById(R.id.id_bill_company)
        dDutyTv = view.findViewById(R.id.id_duty_num)
        dMoneyTv = view.findViewById(R.id.id_bill_money)
        bConfirmTv = view.findViewById(R.id.id_draw_bill_btn)
        view.findViewById<ImageView>(R.id.id_dialog_order_cancel)
                .setOnClickListener({
                    confirmDialog?.dismiss()

                })
        confirmDialog?.setContentView(view)
        // The window is configured after setContentView, so the bottom gravity, transparent
        // background and full width apply to the inflated content.
        val window = confirmDialog?.window
        // 设置位置
        window?.setGravity(Gravity.BOTTOM)
        //设置背景色透明度
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置宽高
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun initListener() {
        findViewById<TextView>(R.id.id_draw_next_btn)?.setOnClickListener {
            // The four fields are read fresh on each click, so edits made after the dialog was
            // dismissed are picked up.
            val rise = findViewById<EditText>(R.id.id_et_bill_rise)?.text.toString()
            val duty = findViewById<EditText>(R.id.id_et_duty_num)?.text.toString()
            val draw = findViewById<EditText>(R.id.id_bill_content)?.text.toString()
            val phone = findViewById<EditText>(R.id.id_bill_phone)?.text.toString()
            //判断所填信息是否为空
            if (VerifyUtils.isNullOrEmpty(rise)) {
                showToast(R.string.text_bill_rise_hint)
                return@setOnClickListener
            } else if (VerifyUtils.isNullOrEmpty(duty)) {
                showToast(R.string.text_duty_num_hint)
                return@setOnClickListener
            } else if (VerifyUtils.isNullOrEmpty(draw)) {
                showToast("请填写发票内容")
                return@setOnClickListener
            } else if (VerifyUtils.isNullOrEmpty(phone)) {
                showToast(R.string.text_draw_bill_phone_hint)
                return@setOnClickListener
            } else {
                //设置申请发票信息
                dCompanyTv?.text = rise
                dDutyTv?.text = duty
                // The dialog shows only the title, tax number and amount; content and phone are
                // sent without being shown.
                dMoneyTv?.text = invoiceMoney

                confirmDialog?.show()
            }
        }

        bConfirmTv?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //信息确定后，开始调取申请发票接口，请求生成发票
                val request = InsertInvoiceRequest()
                // The fields are read from the screen again here instead of reusing the values
                // copied into the dialog.
                request.invoiceTitle = findViewById<EditText>(R.id.id_et_bill_rise)?.text.toString()
                request.invoiceNumber = findViewById<EditText>(R.id.id_et_duty_num)?.text.toString()
                request.invoiceContent = findViewById<EditText>(R.id.id_bill_content)?.text.toString()
                request.linkPhone = findViewById<EditText>(R.id.id_bill_phone)?.text.toString()
                request.creationMoney = invoiceMoney
                request.creationDate = invoiceDate
                // Nothing is sent if initData has not yet created the presenter; the dialog stays
                // open until success finishes the activity.
                mPresenter?.insertInvoice(request)

            }
        })
    }

    override fun initData() {

        // The presenter holds this screen through a WeakReference to report results back through
        // DrawBillIView.
        mPresenter = UserPresenter(this, WeakReference(this))
        // Registered as a lifecycle observer, so the presenter receives this activity's lifecycle
        // events.
        mPresenter?.let { lifecycle.addObserver(it) }
    }

    //申请开票成功，关闭界面
    override fun onInsertSuccess() {
        finish()
    }
}
