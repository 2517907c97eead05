/*
 * Lets the user edit the rates of one partner policy and submit them. initData reads a policy bean
 * from the intent and strips every "%" from it through a Gson round trip. It copies the values
 * into one of five preset adapter rows and picks a rateType. On the button click, the listener
 * checks each field of the row through isNull, copies the values into a RateInfoBean field group
 * chosen by the row type, adds rateType and agentNum, and sends the bean through CommonApi.
 * initView must run before any click, because isNull dereferences the adapter with !!.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.Toast

import com.google.gson.Gson
import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.ModifyRateInfoAdapter
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoAdapterBean
import com.ixvaza.maker.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.maker.businessmanager.view.SetMerchantRateIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.uikit.widget.ToastUtils

class RateModifyActivity : BaseActivity() {
    /**
     * Null until initView creates it; isNull forces it with !!, so a click before initView would
     * throw.
     */
    private var adapter: ModifyRateInfoAdapter? = null
    var isSelectDPOS: Boolean = false

    /**
     * Five preset rows, constructed with "1" to "5". initData adds only the one that matches the
     * incoming policy type, so a single initData call puts at most one row in listChildData.
     */
    private var bean1: RateInfoAdapterBean = RateInfoAdapterBean("1")
    private var bean2: RateInfoAdapterBean = RateInfoAdapterBean("2")
    private var bean3: RateInfoAdapterBean = RateInfoAdapterBean("3")
    private var bean4: RateInfoAdapterBean = RateInfoAdapterBean("4")
    private var bean5: RateInfoAdapterBean = RateInfoAdapterBean("5")

    /**
     * The click listener reads the entered rates from these row objects; initData hands this same
     * list to the adapter.
     */
    var listChildData: MutableList<RateInfoAdapterBean> = java.util.ArrayList()

    /**
     * Filled by initData from the policy type with the mapping 1→"3", 2→"4", 3→"1", 4→"2", 5→"5".
     * It stays empty if no type matched, and it is sent as is.
     */
    var rateType: String = ""

    /**
     * Read from the "agentNum" intent extra in initData and copied into the submitted bean.
     */
    var agentNum: String = ""

    override fun layoutID(): Int = R.layout.activity_modify_rate

    override fun initView() {
        setCenterTitle(R.string.text_rate_info)
        setLeftImageView(R.drawable.icon_nav_back)
        adapter = ModifyRateInfoAdapter(this)
        (findViewById(R.id.id_activity_rate_info_rv) as RecyclerView?)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (findViewById(R.id.id_activity_rate_info_rv) as RecyclerView?)?.adapter = adapter
    }

    override fun initListener() {
        (findViewById(R.id.rate_info_bt) as Button?)?.setOnClickListener {
            // One RateInfoBean collects the values from all three passes below; each pass fills
            // only the field group for its row types.
            val bean = RateInfoBean()
            // First pass: rows of type "1" or "2" get 15 checks, which leave out both surcharge
            // fields.
            listChildData.forEach {
                if (it.type == "1" || it.type == "2") {
                    // Each failed check returns from the whole click lambda, so nothing is
                    // submitted and later passes do not run. The classify argument only chooses
                    // the channel label shown in the message.
                    if (isNull(it.type, "1", "JjT", it.debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjFd", it.top_max)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjD", it.debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjT", it.credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjD", it.credit_d0)) return@setOnClickListener
                    if (isNull(it.type, "2", "YJT", it.ysf_debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "2", "YJD", it.ysf_debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "2", "YDT", it.ysf_credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "2", "YDD", it.ysf_credit_d0)) return@setOnClickListener
                    // Detailed keys such as WXT, ZFBT and YLT have no branch in isNull, so their
                    // message names only the policy and the channel.
                    if (isNull(it.type, "3", "WXT", it.wxt)) return@setOnClickListener
                    if (isNull(it.type, "3", "WXD", it.wxd)) return@setOnClickListener
                    if (isNull(it.type, "4", "ZFBT", it.zfbt)) return@setOnClickListener
                    if (isNull(it.type, "4", "ZFBD", it.zfbd)) return@setOnClickListener
                    if (isNull(it.type, "6", "YLT", it.ylt)) return@setOnClickListener
                    if (isNull(it.type, "6", "YLD", it.yld)) return@setOnClickListener
                }

                // Type "1" fills the dPosHd group. The yld and ylt values go into the Ewm fields.
                if (it.type == "1") {
                    bean.dPosHdJjT = it.debit_t1
                    bean.dPosHdJjFd = it.top_max
                    bean.dPosHdJjD = it.debit_d0
                    bean.dPosHdDjT = it.credit_t1
                    bean.dPosHdDjD = it.credit_d0
                    bean.dPosHdYJT = it.ysf_debit_t1
                    bean.dPosHdYJD = it.ysf_debit_d0
                    bean.dPosHdYDT = it.ysf_credit_t1
                    bean.dPosHdYDD = it.ysf_credit_d0

                    bean.dPosHdWxD = it.wxd
                    bean.dPosHdWxT = it.wxt

                    bean.dPosHdZfbD = it.zfbd
                    bean.dPosHdZfbT = it.zfbt

                    bean.dPosHdEwmD = it.yld
                    bean.dPosHdEwmT = it.ylt
                }
                // Type "2" fills the dPos group, which has the same fields without Hd.
                if (it.type == "2") {
                    bean.dPosJjT = it.debit_t1
                    bean.dPosJjFd = it.top_max
                    bean.dPosJjD = it.debit_d0
                    bean.dPosDjT = it.credit_t1
                    bean.dPosDjD = it.credit_d0
                    bean.dPosYJT = it.ysf_debit_t1
                    bean.dPosYJD = it.ysf_debit_d0
                    bean.dPosYDT = it.ysf_credit_t1
                    bean.dPosYDD = it.ysf_credit_d0

                    bean.dPosWxD = it.wxd
                    bean.dPosWxT = it.wxt
                    bean.dPosZfbD = it.zfbd
                    bean.dPosZfbT = it.zfbt
                    bean.dPosEwmD = it.yld
                    bean.dPosEwmT = it.ylt
                }
            }
            // Second pass: types "3" and "4" also check surcharge and credit_surcharge, which
            // makes 17 checks.
            listChildData.forEach {
                if (it.type == "3" || it.type == "4") {
                    if (isNull(it.type, "1", "JjT", it.debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjFd", it.top_max)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjD", it.debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjFj", it.surcharge)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjT", it.credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjD", it.credit_d0)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjFj", it.credit_surcharge)) return@setOnClickListener
                    if (isNull(it.type, "2", "YJT", it.ysf_debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "2", "YJD", it.ysf_debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "2", "YDT", it.ysf_credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "2", "YDD", it.ysf_credit_d0)) return@setOnClickListener
                    if (isNull(it.type, "3", "WXT", it.wxt)) return@setOnClickListener
                    if (isNull(it.type, "3", "WXD", it.wxd)) return@setOnClickListener
                    if (isNull(it.type, "4", "ZFBT", it.zfbt)) return@setOnClickListener
                    if (isNull(it.type, "4", "ZFBD", it.zfbd)) return@setOnClickListener
                    if (isNull(it.type, "6", "YLT", it.ylt)) return@setOnClickListener
                    if (isNull(it.type, "6", "YLD", it.yld)) return@setOnClickListener
                }

                // Type "3" fills the mPosHd group, including the two Fj surcharge fields.
                if (it.type == "3") {
                    bean.mPosHdJjT = it.debit_t1
                    bean.mPosHdJjFd = it.top_max
                    bean.mPosHdJjD = it.debit_d0
                    bean.mPosHdJjFj = it.surcharge
                    bean.mPosHdDjT = it.credit_t1
                    bean.mPosHdDjD = it.credit_d0
                    bean.mPosHdDjFj = it.credit_surcharge
                    bean.mPosHdYJT = it.ysf_debit_t1
                    bean.mPosHdYJD = it.ysf_debit_d0
                    bean.mPosHdYDT = it.ysf_credit_t1
                    bean.mPosHdYDD = it.ysf_credit_d0

                    bean.mPosHdWxD = it.wxd
                    bean.mPosHdWxT = it.wxt
                    bean.mPosHdZfbD = it.zfbd
                    bean.mPosHdZfbT = it.zfbt
                    bean.mPosHdEwmD = it.yld
                    bean.mPosHdEwmT = it.ylt
                }
                // Type "4" fills the mPos group.
                if (it.type == "4") {
                    bean.mPosJjT = it.debit_t1
                    bean.mPosJjFd = it.top_max
                    bean.mPosJjD = it.debit_d0
                    bean.mPosJjFj = it.surcharge
                    bean.mPosDjT = it.credit_t1
                    bean.mPosDjD = it.credit_d0
                    bean.mPosDjFj = it.credit_surcharge
                    bean.mPosYJT = it.ysf_debit_t1
                    bean.mPosYJD = it.ysf_debit_d0
                    bean.mPosYDT = it.ysf_credit_t1
                    bean.mPosYDD = it.ysf_credit_d0

                    bean.mPosWxD = it.wxd
                    bean.mPosWxT = it.wxt
                    bean.mPosZfbD = it.zfbd
                    bean.mPosZfbT = it.zfbt
                    bean.mPosEwmD = it.yld
                    bean.mPosEwmT = it.ylt
                }
            }
            // Third pass: type "5" gets 24 checks, which add the seven vip_ fields to the standard
            // and channel fields.
            listChildData.forEach {
                if (it.type == "5") {
                    if (isNull(it.type, "1", "JjT", it.debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjFd", it.top_max)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjD", it.debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "1", "JjFj", it.surcharge)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjT", it.credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjD", it.credit_d0)) return@setOnClickListener
                    if (isNull(it.type, "1", "DjFj", it.credit_surcharge)) return@setOnClickListener

                    // The vip checks reuse the standard detailed keys, so only the classify "5"
                    // label sets their message apart from the standard ones.
                    if (isNull(it.type, "5", "JjT", it.vip_debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "5", "JjFd", it.vip_top_max)) return@setOnClickListener
                    if (isNull(it.type, "5", "JjD", it.vip_debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "5", "JjFj", it.vip_surcharge)) return@setOnClickListener
                    if (isNull(it.type, "5", "DjT", it.vip_credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "5", "DjD", it.vip_credit_d0)) return@setOnClickListener
                    if (isNull(it.type, "5", "DjFj", it.vip_credit_surcharge)) return@setOnClickListener

                    if (isNull(it.type, "2", "YJT", it.ysf_debit_t1)) return@setOnClickListener
                    if (isNull(it.type, "2", "YJD", it.ysf_debit_d0)) return@setOnClickListener
                    if (isNull(it.type, "2", "YDT", it.ysf_credit_t1)) return@setOnClickListener
                    if (isNull(it.type, "2", "YDD", it.ysf_credit_d0)) return@setOnClickListener
                    if (isNull(it.type, "3", "WXT", it.wxt)) return@setOnClickListener
                    if (isNull(it.type, "3", "WXD", it.wxd)) return@setOnClickListener
                    if (isNull(it.type, "4", "ZFBT", it.zfbt)) return@setOnClickListener
                    if (isNull(it.type, "4", "ZFBD", it.zfbd)) return@setOnClickListener
                    if (isNull(it.type, "6", "YLT", it.ylt)) return@setOnClickListener
                    if (isNull(it.type, "6", "YLD", it.yld)) return@setOnClickListener
                }

                if (it.type == "5") {
                    bean.dqPosJjT = it.debit_t1
                    bean.dqPosJjFd = it.top_max
                    bean.dqPosJjD = it.debit_d0
                    bean.dqPosJjFj = it.surcharge
                    bean.dqPosDjT = it.credit_t1
                    bean.dqPosDjD = it.credit_d0
                    bean.dqPosDjFj = it.credit_surcharge
                    // The vip_ values go into the dqHPos fields, and the standard values of the
                    // same row go into dqPos.
                    bean.dqHPosJjT = it.vip_debit_t1
                    bean.dqHPosJjFd = it.vip_top_max
                    bean.dqHPosJjD = it.vip_debit_d0
                    bean.dqHPosJjFj = it.vip_surcharge
                    bean.dqHPosDjT = it.vip_credit_t1
                    bean.dqHPosDjD = it.vip_credit_d0
                    bean.dqHPosDjFj = it.vip_credit_surcharge
                    bean.dqPosYJT = it.ysf_debit_t1
                    bean.dqPosYJD = it.ysf_debit_d0
                    bean.dqPosYDT = it.ysf_credit_t1
                    bean.dqPosYDD = it.ysf_credit_d0

                    bean.dqPosWxD = it.wxd
                    bean.dqPosWxT = it.wxt

                    bean.dqPosZfbD = it.zfbd
                    bean.dqPosZfbT = it.zfbt

                    bean.dqPosEwmD = it.yld
                    bean.dqPosEwmT = it.ylt
                }
            }

            // These are set even when no row matched a type; the bean then carries only these two
            // values.
            bean.rateType = rateType
            bean.agentNum = agentNum

            // Reached only after every check on every row has passed.
            setMerchantSubordinateRate(bean)

        }
    }

    /**
     * Returns false only when the adapter clears focus and value is non-empty; otherwise it shows
     * a dialog or a toast and returns true. For example, type "3", classify "2" and "YJT" produce
     * the mpos_activity_policy text, then the cloud-pay label, then the text_debit_t1 text, each
     * followed by two spaces.
     */
    fun isNull(type: String?, classify: String?, detailed: String, value: String?): Boolean {
        // Collects the field description for the dialog in the order policy, channel, field.
        var cont: String = ""
        when (type) {
            "1" -> cont += (resources?.getString(R.string.dpos_activity_policy)?.toString() + "  ")
            "2" -> cont += (resources?.getString(R.string.dpos_fr_policy)?.toString() + "  ")
            "3" -> cont += (resources?.getString(R.string.mpos_activity_policy)?.toString() + "  ")
            "4" -> cont += (resources?.getString(R.string.mpos_fr_policy)?.toString() + "  ")
            "5" -> cont += (resources?.getString(R.string.dp_pos_fr_policy)?.toString() + "  ")
        }
        // Maps classify "1" to "6" onto channel labels; any other value adds nothing.
        if (classify == "2")
            cont += "云闪付  "
        else if (classify == "1")
            cont += "标准类  "
        else if (classify == "3")
            cont += "微信  "
        else if (classify == "4")
            cont += "支付宝  "
        else if (classify == "5")
            cont += "会员类  "
        else if (classify == "6")
            cont += "银联  "


        // "JjFj" and "DjFj" both use text_surcharge. Keys such as WXT, ZFBD or YLD match no branch
        // and add nothing.
        when (detailed) {
            "JjT" -> cont += (resources?.getString(R.string.text_debit_t1)?.toString() + "  ")
            "JjFd" -> cont += (resources?.getString(R.string.text_debit_top_max)?.toString() + "  ")
            "JjD" -> cont += (resources?.getString(R.string.text_debit_d0)?.toString() + "  ")
            "JjFj" -> cont += (resources?.getString(R.string.text_surcharge)?.toString() + "  ")
            "DjT" -> cont += (resources?.getString(R.string.text_credit_t1)?.toString() + "  ")
            "DjD" -> cont += (resources?.getString(R.string.text_credit_d0)?.toString() + "  ")
            "DjFj" -> cont += (resources?.getString(R.string.text_surcharge)?.toString() + "  ")
            "YJT" -> cont += (resources?.getString(R.string.text_debit_t1)?.toString() + "  ")
            "YJD" -> cont += (resources?.getString(R.string.text_debit_d0)?.toString() + "  ")
            "YDT" -> cont += (resources?.getString(R.string.text_credit_t1)?.toString() + "  ")
            "YDD" -> cont += (resources?.getString(R.string.text_credit_d0)?.toString() + "  ")
        }
        // Called for every check before the value is tested, so a false result always shows the
        // toast and aborts, even when the value is filled.
        if (adapter?.EditTextClearFocus()!!) {

            // Both null and "" count as missing; a value made of spaces passes.
            if (value != null && value != "") {
                return false
            } else {
                // Prompts the user to fill in the field named by cont.
                CenterDialog.publicDialog(this, "请填写" + cont + "或请检查是否上调费率")
            }
        } else {
            ToastUtils.makeText(AppContext.get(), "请确认费率信息正确", Toast.LENGTH_LONG).show()
        }
        return true
    }

    override fun initData() {
        // The cast requires the "data" extra to hold an mPosFrBean.
        val data = intent.getSerializableExtra("data") as CooperationPartnerDetailsBean.PolicyBean.mPosFrBean
        agentNum = intent.getStringExtra("agentNum")
        val gson = Gson()
        // The bean is serialized, every "%" is removed from the JSON text, and the text is parsed
        // into a new object, so a value such as "0.55%" becomes "0.55". The intent's object is
        // left unchanged.
        val gsonStr = gson.toJson(data)
        val newBean3 = gson.fromJson<CooperationPartnerDetailsBean.PolicyBean.mPosFrBean>(gsonStr.replace("%", ""), CooperationPartnerDetailsBean.PolicyBean.mPosFrBean::class.java!!)
        // Nothing is added and the adapter is not refreshed if Gson returns null.
        if (null != newBean3) {
            // The policy type picks both the row and the rateType. For example, type "3" uses
            // bean4 and sets rateType "1"; an unknown type adds no row.
            if ("1" == newBean3.type) {
                setData(newBean3, bean2)
                listChildData.add(bean2)
                rateType = "3"
            }
            if ("2" == newBean3.type) {
                setData(newBean3, bean1)
                listChildData.add(bean1)
                rateType = "4"
            }
            if ("3" == newBean3.type) {
                setData(newBean3, bean4)
                listChildData.add(bean4)
                rateType = "1"
            }
            if ("4" == newBean3.type) {
                setData(newBean3, bean3)
                listChildData.add(bean3)
                rateType = "2"
            }
            if ("5" == newBean3.type) {
                setData(newBean3, bean5)
                listChildData.add(bean5)
                rateType = "5"
            }
            // The adapter receives the list even when no type matched, in which case the list is
            // empty.
            adapter?.replace(listChildData)
        }
    }

    /**
     * Copies each policy value twice, once into a _range field and once into the matching editable
     * field, so each row starts with its current values. The b fields feed the plain fields, the y
     * fields feed ysf_, and the h fields feed vip_.
     */
    fun setData(data: CooperationPartnerDetailsBean.PolicyBean.mPosFrBean, bean: RateInfoAdapterBean) {
        bean.credit_d0_range = data.bDjD
        bean.credit_t1_range = data.bDjT
        bean.credit_surcharge_range = data.bDjF
        bean.debit_d0_range = data.bJjD
        bean.debit_t1_range = data.bJjT
        bean.top_max_range = data.bJjF
        bean.surcharge_range = data.bJjFj
        bean.ysf_credit_d0_range = data.yDjD
        bean.ysf_credit_t1_range = data.yDjT
        bean.ysf_debit_t1_range = data.yJjT
        bean.ysf_debit_d0_range = data.yJjD


        // The zfb, wx and ewm values fill the zfbd/zfbt, wxd/wxt and yld/ylt pairs.
        bean.zfbd_range = data.zfbD
        bean.zfbt_range = data.zfbT

        bean.wxd_range = data.wxD
        bean.wxt_range = data.wxT

        bean.yld_range = data.ewmD
        bean.ylt_range = data.ewmT

        // The vip range fields come from the h-prefixed values. hJjF feeds vip_top_max and hDjF
        // feeds vip_credit_surcharge.
        bean.vip_surcharge_range = data.hJjFj
        bean.vip_top_max_range = data.hJjF
        bean.vip_debit_t1_range = data.hJjT
        bean.vip_debit_d0_range = data.hJjD
        bean.vip_credit_t1_range = data.hDjT
        bean.vip_credit_d0_range = data.hDjD
        bean.vip_credit_surcharge_range = data.hDjF


        // The editable values come from the same sources as the ranges above, so they start equal
        // to them.
        bean.credit_d0 = data.bDjD
        bean.credit_t1 = data.bDjT
        bean.credit_surcharge = data.bDjF
        bean.debit_d0 = data.bJjD
        bean.debit_t1 = data.bJjT
        bean.top_max = data.bJjF
        bean.surcharge = data.bJjFj
        bean.ysf_credit_d0 = data.yDjD
        bean.ysf_credit_t1 = data.yDjT
        bean.ysf_debit_t1 = data.yJjT
        bean.ysf_debit_d0 = data.yJjD


        bean.zfbd = data.zfbD
        bean.zfbt = data.zfbT

        bean.wxd = data.wxD
        bean.wxt = data.wxT

        bean.yld = data.ewmD
        bean.ylt = data.ewmT

        bean.vip_surcharge = data.hJjFj
        bean.vip_top_max = data.hJjF
        bean.vip_debit_t1 = data.hJjT
        bean.vip_debit_d0 = data.hJjD
        bean.vip_credit_t1 = data.hDjT
        bean.vip_credit_d0 = data.hDjD
        bean.vip_credit_surcharge = data.hDjF

    }

    /**
     * Sends the collected bean and reacts through the SetMerchantRateIView callbacks.
     */
    private fun setMerchantSubordinateRate(bean: RateInfoBean) {
        CommonApi.setMerchantSubordinateRate(this, bean, object : SetMerchantRateIView {
            override fun onSuccess() {
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }

            // On failure no result is set and the screen stays open with the entered values.
            override fun onFail() {
            }
        })
    }

}
