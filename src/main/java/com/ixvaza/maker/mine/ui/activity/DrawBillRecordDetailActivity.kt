/*
 * Shows the details of one invoice-draw record, identified by the "recordId" extra that
 * DrawBillRecordActivity sets. initData asks the presenter for that record, and onGetData copies
 * its fields into the text views.
 */
package com.ixvaza.maker.mine.ui.activity

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.response.DrawBillRecordDetailResult
import com.ixvaza.maker.mine.view.DrawBillRecordDetailView
import kotlinx.android.synthetic.main.activity_draw_bill_record_detail.*

import java.lang.ref.WeakReference

class DrawBillRecordDetailActivity:BaseActivity(),DrawBillRecordDetailView {

    private var mPresenter: UserPresenter?= null
    override fun layoutID(): Int = R.layout.activity_draw_bill_record_detail

    override fun initView() {
        setCenterTitle(R.string.text_draw_bill_record)
        setLeftImageView(R.drawable.icon_black_back)
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this))
        // getStringExtra returns null when the extra is absent, and the id is passed on as it is.
        mPresenter?.getBillRecordDetail(intent.getStringExtra("recordId"))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
    }

    override fun onGetData(result: DrawBillRecordDetailResult?) {
        // Every field is read with ?., so a null result sets null text instead of throwing; the
        // amount is formatted through the text_money_set string resource.
        id_bill_money?.text = resources.getString(R.string.text_money_set,result?.creationMoney)
        id_apply_company?.text = result?.invoiceTitle
        id_apply_duty_num?.text = result?.invoiceNumber
        id_contact_phone?.text = result?.linkPhone
        id_apply_date?.text = result?.createDate
        id_return_date?.text = result?.returnDate
        id_status?.text = result?.statusString
    }

}
