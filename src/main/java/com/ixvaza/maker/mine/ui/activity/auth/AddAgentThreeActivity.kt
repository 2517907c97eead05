/*
 * Collects the rate settings for one merchant's agent and saves them. authInitData asks the
 * presenter for rate data, and onRateInfo fills a list with the shared entries and a grid with one
 * check button per private group. Each group's rows are kept in beanList at the same index as its
 * button. Ticking a button adds that group's rows to the list, and unticking removes them.
 * Submitting regroups the visible rows under their title rows, adds every shared entry to each
 * group, sends the result as JSON and then opens SelectRateInfoActivity.
 */
package com.ixvaza.maker.mine.ui.activity.auth

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.adapter.PolicyEditRateAdapter
import com.ixvaza.maker.businessmanager.adapter.RateCheckButtonAdapter
import com.ixvaza.maker.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.maker.businessmanager.repository.bean.AgentRateCheckBoxBean
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.mine.view.AgentRateInfoView
import kotlinx.android.synthetic.main.activity_add_agent_three.*

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class AddAgentThreeActivity : AuthNewBaseActivity(), AgentRateInfoView, RateCheckButtonAdapter.RateCheckButtonChangeListener {

    /**
     * Holds the rows on screen: the shared entries first, then the rows of each ticked group in
     * the order they were ticked.
     */
    private var adapter: PolicyEditRateAdapter? = null

    override fun authLayoutID(): Int {
        return R.layout.activity_add_agent_three
    }

    override fun authTypeBefore(): Int {
        return 3
    }

    private var merNo = ""
    override fun authInitView() {
        this.setCenterTitle(R.string.text_rate_info)
        this.setLeftImageView(R.drawable.icon_nav_back)
        // The same merNo is sent with the save and passed on to SelectRateInfoActivity.
        this.merNo = intent.getStringExtra("merNo")
        adapter = PolicyEditRateAdapter()
        id_activity_rate_info_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_rate_info_rv?.adapter = adapter

        // Button position i stands for private group i, because onRateInfo adds the buttons and
        // the beanList entries in the same loop.
        cbAdapter = RateCheckButtonAdapter(this)
        id_rv_rate_check_buttons?.layoutManager = GridLayoutManager(this, 4)
        id_rv_rate_check_buttons?.adapter = cbAdapter

        // This must be set before onRateInfo runs. A null list would let beanList?.add skip
        // silently, and changeRateList would then throw on beanList!!.
        this.beanList = ArrayList()

    }

    override fun authInitListener() {
        rate_info_bt?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Rows that come before the first title row go into a map that is never added to
                // result, so they are not sent.
                val data = ArrayList<HashMap<String, Any>>().let { result ->
                    var hashMap = HashMap<String, Any>()
                    var documentHashMap = HashMap<String, Any>()

                    // A "titleView" entry starts a new group; the entries after it fill that group's "list"
                    this@AddAgentThreeActivity.adapter?.list?.forEach { bean ->

                        if (!bean.isPublic) {
                            if ("titleView" == bean.key) {
                                hashMap = HashMap<String, Any>()
                                hashMap.put("zcField", bean.value!!)
                                hashMap.put("prefix", bean.prefix!!)
                                hashMap.put("profitMark", bean.profitMark!!)
                                documentHashMap = HashMap<String, Any>()

                                hashMap["list"] = documentHashMap
                                result.add(hashMap)
                            } else {
                                // A null value falls back to detail.now, and a null there sends
                                // an empty rate.
                                documentHashMap[bean.key!!] = bean.value
                                        ?: bean.detail?.now ?: ""
                            }
                        }
                    }

                    // Every group gets its own copy of all shared key/value pairs. A private row
                    // with the same key is overwritten by the shared value.
                    result.forEach { hashmap_title ->

                        publicList?.forEach { publicListBean ->

                            (hashmap_title["list"] as HashMap<String, Any>).put(publicListBean?.key!!,
                                    publicListBean?.value ?: publicListBean?.detail?.now ?: "")
                        }
                    }
                    result
                }

                // An example payload is [{zcField: k1, prefix, profitMark, list: {d1Key: v1,
                // sharedKey: v2}}].
                val ratInfo = JsonUtils.list2String(data)

                mPresenter?.saveAgentRateInfo(this@AddAgentThreeActivity.merNo, ratInfo)
            }
        })
    }


    /**
     * This holds the same bean objects as the start of the adapter list, and they are read again
     * at submit time.
     */
    var publicList: List<PolicyInfoRateResult.PublicListBean>? = null

    private var cbAdapter: RateCheckButtonAdapter? = null

    var beanList: MutableList<List<PolicyInfoRateResult.PublicListBean>>? = null

    var mPresenter: AgentInfoManagerPresenter? = null
    override fun authInitData() {
        // The view is passed through a WeakReference, and the presenter is registered as a
        // lifecycle observer of this activity.
        mPresenter = AgentInfoManagerPresenter(this@AddAgentThreeActivity, WeakReference<AgentRateInfoView>(this))
        this.lifecycle.addObserver(mPresenter!!)

        mPresenter?.getAgentRateInfo()
    }

    override fun onRateInfo(data: PolicyInfoRateResult?) {

        if (!VerifyUtils.isNullOrEmpty(data)) {

            publicList = data?.public
            publicList?.forEach { it?.isPublic = true }
            // This is a copy of the list, so adding or removing group rows later does not change
            // publicList.
            val defaultData = ArrayList<PolicyInfoRateResult.PublicListBean>().also { it.addAll(data?.public!!) }

            val checkBoxData = ArrayList<AgentRateCheckBoxBean>().also { result ->

                data?.private?.forEach { item ->
                    val bean = AgentRateCheckBoxBean(item?.zcName ?: "")
                    result.add(bean)

                    // For example, one private item whose list has an entry with key k1 and
                    // details d1 and d2 becomes [title(k1), d1, d2].
                    ArrayList<PolicyInfoRateResult.PublicListBean>().also { array ->
                        item?.list?.forEach { list ->

                            PolicyInfoRateResult.PublicListBean().also {
                                // The "titleView" key marks a group header. On submit, its value,
                                // prefix and profitMark become that group's zcField, prefix and
                                // profitMark.
                                it.key = "titleView"
                                it.name = list?.name
                                it.value = list?.key
                                it.prefix = list?.prefix
                                it.profitMark = list?.profitMark
                                array.add(it)
                                array.addAll(list?.detail!!)
                            }

                        }
                    }.let { beanList?.add(it) }
                }
            }

            cbAdapter?.replace(checkBoxData)
            adapter?.replace(defaultData)
        }
    }

    override fun onSaveSuccess() {
        val intent = Intent(this, SelectRateInfoActivity::class.java)
        intent.putExtra("merNo",merNo)
        startActivity(intent)
        finish()
    }

    /**
     * Position indexes beanList, so it must match the order in which onRateInfo added the buttons.
     */
    override fun changeRateList(position: Int, isChecked: Boolean) {

        if (isChecked) {

            this.adapter?.list?.addAll(this.beanList!![position])
        } else {
            // removeAll drops every row equal to a row of this group, in whatever order it appears
            // in the list.
            this.adapter?.list?.removeAll(this.beanList!![position])
        }

        this.adapter?.notifyDataSetChanged()


    }
}
