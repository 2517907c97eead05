/*
 * Lists the user's bank cards in a pull-to-refresh RecyclerView. The cards are loaded through
 * UserPresenter, which reports back through the CardInfoIView callbacks onCardInfo or onLoadError.
 * The same call, debitCard(1), serves both the first load and every refresh, and both callbacks
 * stop the refresh spinner. The isAudit flag, taken from the loaded cards, decides two things:
 * whether the add label shows in the title bar, and whether tapping a card opens
 * SettlementActivity.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.adapter.CardListAdapterNew
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardList
import com.ixvaza.traditionposxs.mine.view.CardInfoIView

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 银行卡列表
 */
class CardListActivityNew :
    BaseActivity(),
    CardInfoIView,
    OnRecycleItemClickListener<CardList> {

    private var mAdapter: CardListAdapterNew? = null
    private var mPresenter: UserPresenter? = null
    private var nature: String? = null
    /**
     * Starts true. onCardInfo clears it when any loaded card has isdefault 2, which blanks the add
     * label and makes item taps do nothing.
     */
    private var isAudit = true
    override fun layoutID(): Int {
        return R.layout.sqf_activity_card_list_new
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.sqf_text_my_card)
        mAdapter = CardListAdapterNew(this)
        findViewById<RecyclerView>(R.id.id_activity_bank_card_recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.id_activity_bank_card_recycler_view)?.let {
            it.adapter = mAdapter
        }
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener { openActivity(AddSettlementCardActivity::class.java) })
        findViewById<SmartRefreshLayout>(R.id.id_activity_bank_card_smart_refresh_layout)?.let {
            // A refresh reuses the initial load call. If the presenter has not been created yet,
            // the null-safe call does nothing.
            it.setOnRefreshListener { mPresenter?.debitCard(1) }
        }
    }

    override fun initData() {
        // The presenter holds this view only through a WeakReference. It is added as a lifecycle
        // observer after the first request is sent, and onDestroy also calls unObservable on it.
        mPresenter = UserPresenter(this, WeakReference<CardInfoIView>(this))
        mPresenter?.debitCard(1)
        mPresenter?.let { lifecycle.addObserver(it) }
    }

    override fun onCardInfo(list: List<CardList>?, nature: String?) {
        findViewById<SmartRefreshLayout>(R.id.id_activity_bank_card_smart_refresh_layout)?.let {
            it.finishRefresh()
        }
        this.nature = nature
        mAdapter?.replace(list)
        list?.forEach {
            // Example: cards with isdefault values 1 and 2 clear isAudit, so the label is blanked
            // and taps are ignored. Values 1 and 1 leave it true, so the add label shows.
            if (it.isdefault != null && it.isdefault == 2) {
                isAudit = false
            }
        }
        if (isAudit) {
            setRightTextView(resources.getString(R.string.sqf_text_add))
        } else {
            setRightTextView("")
        }
    }

    override fun onLoadError() {
        findViewById<SmartRefreshLayout>(R.id.id_activity_bank_card_smart_refresh_layout)?.let {
            it.finishRefresh()
        }
    }

    override fun onRefresh() {

    }

    override fun onItemClick(view: View, position: Int, data: CardList?) {
        if (isAudit) {
            // Only a card with isdefault 1 opens SettlementActivity. The card is passed as a
            // Serializable under the key "data".
            if (data?.isdefault != null && data.isdefault == 1) {
                val intent = Intent(this@CardListActivityNew, SettlementActivity::class.java)
                intent.putExtra("data", data as Serializable)
                startActivity(intent)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.unObservable()
    }
}
