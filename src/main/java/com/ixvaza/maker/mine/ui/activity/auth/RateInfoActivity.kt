/*
 * Lets the user pick one of two rate plans, enter its rates, and submit them for the merchant
 * number passed in the intent. authInitData creates the presenter and requests the allowed ranges.
 * onRateInfo copies those ranges into the two fixed list items, bean1 (type "1") and bean5 (type
 * "5"), and shows bean1 in the list. The two checkboxes add or remove those items from
 * listChildData and hand the list back to the adapter, with the stored DQType deciding which
 * checkbox may be ticked. The submit button validates the chosen item field by field through
 * isNull, copies its values into a RateInfoBean and passes it to the presenter; onSave then
 * broadcasts a refresh and closes the screen.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.RateInfoAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoAdapterBean
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.maker.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.mine.view.RateInfoView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_rate_info.*

import java.lang.ref.WeakReference
import java.util.ArrayList

class RateInfoActivity : AuthNewBaseActivity(), RateInfoView {

    /**
     * True while the first checkbox is ticked; the submit handler then validates and sends the
     * type "1" item.
     */
    var isSelectDPOS: Boolean = false
    /**
     * True while the second checkbox is ticked; submission then also needs the return-money field
     * and the type "5" item.
     */
    var isSelectDPPOS: Boolean = false
    /**
     * Flipped on each click of the cash-back switch, starting from false.
     */
    var openCashBack: Boolean = false
    /**
     * Created in authInitData and registered as a lifecycle observer; it delivers ranges to
     * onRateInfo, and its saveRateInfo result arrives through onSave.
     */
    var mPresenter: AgentInfoManagerPresenter? = null
    /**
     * The same two instances are added to and removed from listChildData. onRateInfo fills their
     * range fields, and the submit handler reads the entered rates from them, matching by their
     * type.
     */
    private var bean1: RateInfoAdapterBean = RateInfoAdapterBean("1")
    private var bean5: RateInfoAdapterBean = RateInfoAdapterBean("5")
    private var adapter: RateInfoAdapter? = null
    /**
     * Filled from the "merNo" intent extra and sent as agentNum on submit.
     */
    private var merNo: String = ""
    /**
     * Backing list for the adapter; every change is followed by adapter?.replace so the list on
     * screen follows it.
     */
    var listChildData: MutableList<RateInfoAdapterBean> = ArrayList()

    override fun authInitView() {
        setCenterTitle(R.string.text_rate_info)
        setLeftImageView(R.drawable.icon_nav_back)
        // merNo is a non-null String, so a missing "merNo" extra throws at this assignment.
        merNo = intent.getStringExtra("merNo")


        // isNull dereferences this adapter with !!, so it must be assigned before the submit
        // button can run validation.
        adapter = RateInfoAdapter(this@RateInfoActivity)
        val linearLayoutManager = LinearLayoutManager(this@RateInfoActivity, LinearLayoutManager.VERTICAL, false)
        id_activity_rate_info_rv?.layoutManager = linearLayoutManager
        id_activity_rate_info_rv?.adapter = adapter
    }

    override fun authInitListener() {
        // Merchants whose stored DQType is "1" cannot tick this box: it is reset and a toast is
        // shown, leaving the list unchanged. Otherwise, ticking clears the second checkbox, hides
        // its return-money row and removes bean5, so the two plans are not both selected.
        id_rate_info_pos_select?.setOnCheckedChangeListener { compoundButton, b ->
            if ("1" == UserPreference.getDQType()) {
                id_rate_info_pos_select?.isChecked = false
                ToastUtils.makeText(AppContext.get(), "您是电签POS商户，不可选择传统POS", Toast.LENGTH_LONG).show()
            } else {
                if (b) {
                    if (isSelectDPPOS) {
                        id_rate_info_dp_pos_select?.isChecked = false
                        id_rate_info_setting_dp_money_ll?.visibility = View.GONE
                        isSelectDPPOS = false
                        // Removing bean5 keeps the type "5" item out of the shown list while this
                        // plan is selected.
                        listChildData.remove(bean5)
                    }
                    isSelectDPOS = true
                    // The type "1" item (bean1) is first added in onRateInfo; it is added back
                    // here only when an earlier uncheck removed it, so it never appears twice.
                    if (!listChildData.contains(bean1)) listChildData.add(bean1)
                    adapter?.replace(listChildData)
                } else {
                    isSelectDPOS = false
                    // Unticking removes bean1, including the copy onRateInfo added, so the type
                    // "1" item disappears from the list.
                    listChildData.remove(bean1)
                    adapter?.replace(listChildData)
                }
            }
        }

        // Mirror of the first listener, allowed only when DQType is "1"; otherwise the box is
        // reset and a toast is shown. Ticking shows the return-money row, unticks the first box
        // and drops bean1.
        id_rate_info_dp_pos_select?.setOnCheckedChangeListener { compoundButton, b ->
            if ("1" != UserPreference.getDQType()) {
                id_rate_info_dp_pos_select?.isChecked = false
                ToastUtils.makeText(AppContext.get(), "您是传统POS商户，不可选择电签POS", Toast.LENGTH_LONG).show()
            } else {
                if (b) {
                    id_rate_info_pos_select?.isChecked = false
                    // isSelectDPOS and bean1 are cleared here directly instead of relying on the
                    // first box's listener, which never accepts changes when DQType is "1".
                    if (isSelectDPOS) {
                        isSelectDPOS = false
                        listChildData.remove(bean1)

                    }
                    id_rate_info_setting_dp_money_ll?.visibility = View.VISIBLE
                    isSelectDPPOS = true
                    // bean5 is added without a contains check. It is added only on a tick and
                    // removed on an untick, and the listener fires only on a change, so it stays
                    // present once while the box is ticked.
                    listChildData.add(bean5)
                    adapter?.replace(listChildData)
                } else {
                    id_rate_info_setting_dp_money_ll?.visibility = View.GONE
                    isSelectDPPOS = false
                    listChildData.remove(bean5)
                    adapter?.replace(listChildData)
                }
            }
        }

        id_rate_info_cash_back_switch?.setOnClickListener {
            openCashBack = !openCashBack
        }

        // Builds a new RateInfoBean on each press. Any isNull check that returns true aborts the
        // whole handler before anything is sent, so a save needs every checked field of the
        // selected item to be filled.
        rate_info_bt?.setOnClickListener {
            val bean: RateInfoBean = RateInfoBean()
            bean.agentNum = merNo
            // Type "1" items are checked field by field and then copied into the dPosHd* fields.
            // Type "2" items, if present, are copied into the dPos* fields without those checks.
            if (isSelectDPOS) {
                for (i in listChildData) {
                    if (i.type == "1") {
                        // The classify and detailed codes only shape the label in the error
                        // dialog. For example, type "1" with "1" and "JjT" names the
                        // dpos_activity_policy text, the standard category word and text_debit_t1.
                        if (isNull(i.type, "1", "JjT", i.debit_t1)) return@setOnClickListener
                        if (isNull(i.type, "1", "JjFd", i.top_max)) return@setOnClickListener
                        if (isNull(i.type, "1", "JjD", i.debit_d0)) return@setOnClickListener
                        if (isNull(i.type, "1", "DjT", i.credit_t1)) return@setOnClickListener
                        if (isNull(i.type, "1", "DjD", i.credit_d0)) return@setOnClickListener
                        if (isNull(i.type, "2", "YJT", i.ysf_debit_t1)) return@setOnClickListener
                        if (isNull(i.type, "2", "YJD", i.ysf_debit_d0)) return@setOnClickListener
                        if (isNull(i.type, "2", "YDT", i.ysf_credit_t1)) return@setOnClickListener
                        if (isNull(i.type, "2", "YDD", i.ysf_credit_d0)) return@setOnClickListener
                        if (isNull(i.type, "3", "WXT", i.wxt)) return@setOnClickListener
                        if (isNull(i.type, "3", "WXD", i.wxd)) return@setOnClickListener
                        if (isNull(i.type, "4", "ZFBT", i.zfbt)) return@setOnClickListener
                        if (isNull(i.type, "4", "ZFBD", i.zfbd)) return@setOnClickListener
                        if (isNull(i.type, "6", "YLT", i.ylt)) return@setOnClickListener
                        if (isNull(i.type, "6", "YLD", i.yld)) return@setOnClickListener
                    }
                    if (i.type == "1") {
                        bean.dPosHdJjT = i.debit_t1
                        bean.dPosHdJjFd = i.top_max
                        bean.dPosHdJjD = i.debit_d0
                        bean.dPosHdDjT = i.credit_t1
                        bean.dPosHdDjD = i.credit_d0
                        bean.dPosHdYJT = i.ysf_debit_t1
                        bean.dPosHdYJD = i.ysf_debit_d0
                        bean.dPosHdYDT = i.ysf_credit_t1
                        bean.dPosHdYDD = i.ysf_credit_d0
                        bean.dPosHdWxD = i.wxd
                        bean.dPosHdWxT = i.wxt
                        bean.dPosHdZfbD = i.zfbd
                        bean.dPosHdZfbT = i.zfbt
                        // yld and ylt are sent under the Ewm names, matching how onRateInfo fills
                        // yld_range and ylt_range from the Ewm range fields.
                        bean.dPosHdEwmD = i.yld
                        bean.dPosHdEwmT = i.ylt
                    }
                    if (i.type == "2") {
                        bean.dPosJjT = i.debit_t1
                        bean.dPosJjFd = i.top_max
                        bean.dPosJjD = i.debit_d0
                        bean.dPosDjT = i.credit_t1
                        bean.dPosDjD = i.credit_d0
                        bean.dPosYJT = i.ysf_debit_t1
                        bean.dPosYJD = i.ysf_debit_d0
                        bean.dPosYDT = i.ysf_credit_t1
                        bean.dPosYDD = i.ysf_credit_d0
                        bean.dPosWxD = i.wxd
                        bean.dPosWxT = i.wxt
                        bean.dPosZfbD = i.zfbd
                        bean.dPosZfbT = i.zfbt
                        bean.dPosEwmD = i.yld
                        bean.dPosEwmT = i.ylt
                    }

                }
            }
            if (isSelectDPPOS) {
                // The return-money text is required before any rate is checked; an empty field
                // shows a toast and stops. Only length zero counts as empty, so a value of just
                // spaces passes.
                var str = id_rate_info_setting_dp_money_et?.text.toString()
                if (str.length == 0) {
                    ToastUtils.makeText(AppContext.get(), "请输入日返金额", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                } else {
                    bean.returnMoney = str
                }
                // The type "5" item carries both the standard fields (dqPos*) and the member
                // fields vip_* (dqHPos*), and all of them are checked before any value is copied.
                for (i in listChildData) {
                    if (i.type == "5") {
                        if (isNull(i.type, "1", "JjT", i.debit_t1)) return@setOnClickListener
                        if (isNull(i.type, "1", "JjFd", i.top_max)) return@setOnClickListener
                        if (isNull(i.type, "1", "JjD", i.debit_d0)) return@setOnClickListener
                        if (isNull(i.type, "1", "JjFj", i.surcharge)) return@setOnClickListener
                        if (isNull(i.type, "1", "DjT", i.credit_t1)) return@setOnClickListener
                        if (isNull(i.type, "1", "DjD", i.credit_d0)) return@setOnClickListener
                        if (isNull(i.type, "1", "DjFj", i.credit_surcharge)) return@setOnClickListener
                        if (isNull(i.type, "5", "JjT", i.vip_debit_t1)) return@setOnClickListener
                        if (isNull(i.type, "5", "JjFd", i.vip_top_max)) return@setOnClickListener
                        if (isNull(i.type, "5", "JjD", i.vip_debit_d0)) return@setOnClickListener
                        if (isNull(i.type, "5", "JjFj", i.vip_surcharge)) return@setOnClickListener
                        if (isNull(i.type, "5", "DjT", i.vip_credit_t1)) return@setOnClickListener
                        if (isNull(i.type, "5", "DjD", i.vip_credit_d0)) return@setOnClickListener
                        if (isNull(i.type, "5", "DjFj", i.vip_credit_surcharge)) return@setOnClickListener
                        if (isNull(i.type, "2", "YJT", i.ysf_debit_t1)) return@setOnClickListener
                        if (isNull(i.type, "2", "YJD", i.ysf_debit_d0)) return@setOnClickListener
                        if (isNull(i.type, "2", "YDT", i.ysf_credit_t1)) return@setOnClickListener
                        if (isNull(i.type, "2", "YDD", i.ysf_credit_d0)) return@setOnClickListener
                        if (isNull(i.type, "3", "WXT", i.wxt)) return@setOnClickListener
                        if (isNull(i.type, "3", "WXD", i.wxd)) return@setOnClickListener
                        if (isNull(i.type, "4", "ZFBT", i.zfbt)) return@setOnClickListener
                        if (isNull(i.type, "4", "ZFBD", i.zfbd)) return@setOnClickListener
                        if (isNull(i.type, "6", "YLT", i.ylt)) return@setOnClickListener
                        if (isNull(i.type, "6", "YLD", i.yld)) return@setOnClickListener
                    }
                    if (i.type == "5") {
                        bean.dqPosJjT = i.debit_t1
                        bean.dqPosJjFd = i.top_max
                        bean.dqPosJjD = i.debit_d0
                        bean.dqPosJjFj = i.surcharge
                        bean.dqPosDjT = i.credit_t1
                        bean.dqPosDjD = i.credit_d0
                        bean.dqPosDjFj = i.credit_surcharge
                        bean.dqHPosJjT = i.vip_debit_t1
                        bean.dqHPosJjFd = i.vip_top_max
                        bean.dqHPosJjD = i.vip_debit_d0
                        bean.dqHPosJjFj = i.vip_surcharge
                        bean.dqHPosDjT = i.vip_credit_t1
                        bean.dqHPosDjD = i.vip_credit_d0
                        bean.dqHPosDjFj = i.vip_credit_surcharge
                        bean.dqPosYJT = i.ysf_debit_t1
                        bean.dqPosYJD = i.ysf_debit_d0
                        bean.dqPosYDT = i.ysf_credit_t1
                        bean.dqPosYDD = i.ysf_credit_d0
                        bean.dqPosWxD = i.wxd
                        bean.dqPosWxT = i.wxt
                        bean.dqPosZfbD = i.zfbd
                        bean.dqPosZfbT = i.zfbt
                        bean.dqPosEwmD = i.yld
                        bean.dqPosEwmT = i.ylt
                    }
                }
            }
            // Runs after both branches. With neither box ticked, those branches did nothing, so a
            // toast is shown and nothing is sent.
            if (!isSelectDPOS && !isSelectDPPOS) {
                ToastUtils.makeText(AppContext.get(), "请选择其中一个", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The result of the save comes back through onSave.
            mPresenter?.saveRateInfo(bean)
        }
    }


    /**
     * Returns true when submission must stop. It first builds a label from three codes: type picks
     * a policy string, classify picks a category word and detailed picks a field string, each
     * followed by two spaces; codes not listed add nothing. For example, ("5", "5", "DjFj") gives
     * the dp_pos_fr_policy text, the member category word and text_surcharge. If resources were
     * null, toString() would turn each string into the text "null".
     */
    private fun isNull(type: String?, classify: String, detailed: String, value: String?): Boolean {
        var nameType: String = when (type) {
            "1" -> resources?.getString(R.string.dpos_activity_policy).toString() + "  "
            "2" -> resources?.getString(R.string.dpos_fr_policy).toString() + "  "
            "3" -> resources?.getString(R.string.mpos_activity_policy).toString() + "  "
            "4" -> resources?.getString(R.string.mpos_fr_policy).toString() + "  "
            "5" -> resources?.getString(R.string.dp_pos_fr_policy).toString() + "  "
            else -> ""
        }
        // classify codes outside "1" to "6" leave the label as built so far.
        if (classify == "2") {
            nameType += "云闪付" + "  "
        } else if (classify == "1") {
            nameType += "标准类" + "  "
        } else if (classify == "3") {
            nameType += "微信" + "  "
        } else if (classify == "4") {
            nameType += "支付宝" + "  "
        } else if (classify == "5") {
            nameType += "会员类" + "  "
        } else if (classify == "6") {
            nameType += "银联" + "  "
        }

        // JjFj and DjFj share text_surcharge, and the Y* codes reuse the plain debit and credit
        // labels, so only the category word tells them apart. WXT, ZFBT, YLT and similar codes
        // match no branch and add no field label.
        when (detailed) {
            "JjFd" -> nameType += resources?.getString(R.string.text_debit_top_max).toString() + "  "
            "JjT" -> nameType += resources?.getString(R.string.text_debit_t1).toString() + "  "
            "JjD" -> nameType += resources?.getString(R.string.text_debit_d0).toString() + "  "
            "DjT" -> nameType += resources?.getString(R.string.text_credit_t1).toString() + "  "
            "DjD" -> nameType += resources?.getString(R.string.text_credit_d0).toString() + "  "
            "JjFj" -> nameType += resources?.getString(R.string.text_surcharge).toString() + "  "
            "DjFj" -> nameType += resources?.getString(R.string.text_surcharge).toString() + "  "
            "YJT" -> nameType += resources?.getString(R.string.text_debit_t1).toString() + "  "
            "YJD" -> nameType += resources?.getString(R.string.text_debit_d0).toString() + "  "
            "YDT" -> nameType += resources?.getString(R.string.text_credit_t1).toString() + "  "
            "YDD" -> nameType += resources?.getString(R.string.text_credit_d0).toString() + "  "
        }
        // Called on every field check. When the adapter returns false, a toast is shown and true
        // is returned without looking at the value. When it returns true, only a null or empty
        // value fails, through a dialog that names the field.
        if (adapter!!.EditTextClearFocus()) {
            if (value == null || value == "") {
                CenterDialog.publicDialog(this@RateInfoActivity, "请填写$nameType" + "或请检查格式是否正确")
                return true
            }
            return false
        } else {
            ToastUtils.makeText(AppContext.get(), "请确认费率信息正确", Toast.LENGTH_LONG).show()
        }
        return true
    }


    override fun authInitData() {
        // The presenter holds the view through a WeakReference and observes this activity's
        // lifecycle; the result of getRateInfo comes back through onRateInfo.
        mPresenter = AgentInfoManagerPresenter(this@RateInfoActivity, WeakReference<RateInfoView>(this@RateInfoActivity))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getRateInfo()
    }

    /**
     * Copies the allowed range for each field into bean1 (dPosHd* ranges) and bean5 (dqPos* and
     * dqHPos* ranges); a null bean sets every range to null. Only bean1 is then shown; bean5 joins
     * the list when the second box is ticked.
     */
    override fun onRateInfo(bean: RateRangeBean?) {
        bean1.top_max_range = bean?.dPosHdJjFd
        bean1.debit_t1_range = bean?.dPosHdJjT
        bean1.debit_d0_range = bean?.dPosHdJjD
        bean1.credit_t1_range = bean?.dPosHdDjT
        bean1.credit_d0_range = bean?.dPosHdDjD
        bean1.ysf_debit_t1_range = bean?.dPosHdYJT
        bean1.ysf_debit_d0_range = bean?.dPosHdYJD
        bean1.ysf_credit_t1_range = bean?.dPosHdYDT
        bean1.ysf_credit_d0_range = bean?.dPosHdYDD
        bean1.wxd_range = bean?.dPosHdWxD
        bean1.wxt_range = bean?.dPosHdWxT
        bean1.zfbd_range = bean?.dPosHdZfbD
        bean1.zfbt_range = bean?.dPosHdZfbT
        bean1.yld_range = bean?.dPosHdEwmD
        bean1.ylt_range = bean?.dPosHdEwmT
        bean5.top_max_range = bean?.dqPosJjFd
        bean5.debit_t1_range = bean?.dqPosJjT
        bean5.debit_d0_range = bean?.dqPosJjD
        bean5.surcharge_range = bean?.dqPosJjFj
        bean5.credit_t1_range = bean?.dqPosDjT
        bean5.credit_d0_range = bean?.dqPosDjD
        bean5.credit_surcharge_range = bean?.dqPosDjFj
        bean5.vip_top_max_range = bean?.dqHPosJjFd
        bean5.vip_debit_t1_range = bean?.dqHPosJjT
        bean5.vip_debit_d0_range = bean?.dqHPosJjD
        bean5.vip_surcharge_range = bean?.dqHPosJjFj
        bean5.vip_credit_t1_range = bean?.dqHPosDjT
        bean5.vip_credit_d0_range = bean?.dqHPosDjD
        bean5.vip_credit_surcharge_range = bean?.dqHPosDjFj
        bean5.ysf_debit_t1_range = bean?.dqPosYJT
        bean5.ysf_debit_d0_range = bean?.dqPosYJD
        bean5.ysf_credit_t1_range = bean?.dqPosYDT
        bean5.ysf_credit_d0_range = bean?.dqPosYDD
        bean5.wxd_range = bean?.dqPosWxD
        bean5.wxt_range = bean?.dqPosWxT
        bean5.zfbd_range = bean?.dqPosZfbD
        bean5.zfbt_range = bean?.dqPosZfbT
        bean5.yld_range = bean?.dqPosEwmD
        bean5.ylt_range = bean?.dqPosEwmT

        listChildData.add(bean1)
        adapter?.replace(listChildData)
    }

    /**
     * Posts true under the "refresh_agent_list" key on RxBus, so subscribers to that key can
     * reload, then closes this screen.
     */
    override fun onSave() {
        RxBus.get().post("refresh_agent_list", true)
        finish()
    }

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    override fun authLayoutID(): Int {
        return R.layout.activity_rate_info
    }

    override fun authTypeBefore(): Int {
        return 3
    }

}
