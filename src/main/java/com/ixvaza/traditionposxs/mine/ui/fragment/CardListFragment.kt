/*
 * Shows a pull-to-refresh list of the user's cards, whose mode comes from the integer "type"
 * argument that newInstance stores. init reads the type, wires the adapter and labels the add
 * button, and initListener attaches the add-card and refresh handlers. data creates the
 * UserPresenter, requests cards for the type and registers the presenter as a lifecycle observer.
 * Results come back through onCardInfo or onLoadError, and both stop the refresh spinner.
 */
package com.ixvaza.traditionposxs.mine.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.adapter.SettlementCardAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardList
import com.ixvaza.traditionposxs.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.SettlementActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.traditionposxs.mine.view.CardInfoIView

import java.lang.ref.WeakReference

class CardListFragment : BaseFragment(), CardInfoIView, OnRecycleItemClickListener<CardList> {

    private var type: Int? = null
    private var nature: String? = null
    private var mPresenter: UserPresenter? = null
    private var mAdapter: SettlementCardAdapter? = null

    companion object {
        /**
         * The type is put in the arguments bundle under "type" so that init can read it back.
         */
        fun newInstance(type: Int): CardListFragment {
            val instance = CardListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            instance.arguments = bundle
            return instance
        }
    }


    override fun layoutID(): Int = R.layout.sqf_fragment_settlement_card_list

    override fun init(view: View) {
        // getInt returns 0 when the key is missing, so type is null only when arguments itself is
        // null.
        type = arguments?.getInt("type")
        mAdapter = SettlementCardAdapter(this)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_bank_card_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_bank_card_recycler_view)?.adapter = mAdapter

        // Only type 2 gets the credit-card label; 1, 0 and null all get the settlement-card label.
        if (type != 2) {
            this.view!!.findViewById<TextView>(R.id.id_fragment_mpos_rate_mould_add_button)?.setText(R.string.sqf_text_add_settlement_bank_card)
        } else {
            this.view!!.findViewById<TextView>(R.id.id_fragment_mpos_rate_mould_add_button)?.setText(R.string.sqf_text_add_creditcard)
        }
        initListener()
    }


    fun initListener() {
        view!!.findViewById<LinearLayout>(R.id.id_fragment_settlement_card_add)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only type 1 opens AddSettlementCardActivity. Every other value, 2 and also 0 or
                // null, opens credit-card authorisation with isSendCode set to false.
                if (type != 1) {
                    val intent = Intent(mActivity, AuthCreditCardActivity::class.java)
                    intent.putExtra("isSendCode", false)
                    startActivity(intent)
                } else {
                    openActivity(AddSettlementCardActivity::class.java)
                }
            }
        })

        view!!.findViewById<SmartRefreshLayout>(R.id.id_activity_bank_card_smart_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // mPresenter is null until data() runs, so a pull before then does nothing and the
                // spinner is not stopped here.
                mPresenter?.debitCard(type)
            }
        })
    }

    override fun data() {
        mPresenter = UserPresenter(this, WeakReference<CardInfoIView>(this))
        mPresenter?.debitCard(type)
        // The !! holds because mPresenter was assigned two lines above.
        lifecycle.addObserver(mPresenter!!)
    }

    private var isAudit: Boolean = true
    override fun onCardInfo(list: List<CardList>?, nature: String?) {
        // view? skips the call once the fragment's view is gone.
        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_bank_card_smart_refresh_layout)?.finishRefresh()
        this.nature = nature
        // Each card is stamped with this list's type. A null list skips this and is passed to
        // replace as null.
        list?.forEach {
            it.cardType = type;
        }
        mAdapter?.replace(list)

    }

    override fun onLoadError() {
        view?.findViewById<SmartRefreshLayout>(R.id.id_activity_bank_card_smart_refresh_layout)?.finishRefresh()
    }

    override fun onRefresh() {
        mPresenter?.debitCard(type)
    }


    override fun onItemClick(view: View, position: Int, data: CardList?) {
        //选择结算卡
        if (data?.isdefault?.let { it == 1 } == true && type == 1) {
            val intent = Intent(mActivity, SettlementActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base class has finished its own teardown.
        mPresenter?.unObservable()
    }
}
