/*
 * Lists the user's credit cards or bank cards, chosen by the type extra, and lets the user add a
 * card or pull to refresh. Every load goes through UserPresenter.getCardList(type): at start, on
 * each resume and on pull-down. Results come back through onCardInfo, which replaces the adapter
 * data, and both it and onLoadError end the refresh animation. The add row opens the credit card
 * or bank card auth screen, depending on type.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.adapter.CardListAdapter
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardList
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthCreditCardActivity
import com.ixvaza.traditionposxs.mine.ui.activity.auth.AuthTradeCardActivity
import com.ixvaza.traditionposxs.mine.view.CardInfoIView
import kotlinx.android.synthetic.main.sqf_activity_credit_card_list.*

import java.lang.ref.WeakReference

/**
 * 卡列表（信用卡或银行卡）
 */
class CardListActivity : BaseActivity(), CardInfoIView, OnRecycleItemClickListener<CardList> {

    private var mPresenter: UserPresenter? = null
    private var mAdapter: CardListAdapter? = null
    private var type = 0 //1 信用卡，其他为银行卡

    override fun layoutID(): Int {
        return R.layout.sqf_activity_credit_card_list
    }

    override fun initView() {
        // Without the extra, type is 2, which shows bank cards, because only 1 selects credit
        // cards.
        type = intent.getIntExtra("type",2)
        var name = intent.getStringExtra("name")
        this.setCenterTitle(if (type==1) R.string.sqf_text_auth_credit_card else R.string.sqf_text_bank_card_auth)
        // A name extra overrides the type-based title set just above.
        name?.let {
            this.setCenterTitle(it)
        }

        if (type == 1) {
           add_card_list_add_tv?.setText("添加信用卡")
        } else {
            add_card_list_add_tv?.setText("添加银行卡")
        }

        this.setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = CardListAdapter(this)
        id_activity_bank_card_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_bank_card_recycler_view?.adapter = mAdapter

    }

    override fun initListener() {
        add_card_list_ll?.setOnClickListener {

            // Type 1 opens AuthCreditCardActivity with isSendCode set to false; any other type
            // opens AuthTradeCardActivity.
            if (type == 1) {
                val intent = Intent(this, AuthCreditCardActivity::class.java)
                intent.putExtra("isSendCode", false);
                startActivity(intent)
            } else {
               openActivity(AuthTradeCardActivity::class.java)
            }
        }

        id_activity_bank_card_smart_refresh_layout?.setOnRefreshListener {
            //下拉触发
            mPresenter?.getCardList(type)

        }
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference<CardInfoIView>(this))
        mPresenter?.getCardList(type)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the front, so cards added on the auth screens
        // opened from here appear on return.
        mPresenter?.getCardList(type)
    }

    override fun onItemClick(view: View?, position: Int, data: CardList?) {

    }

    override fun onCardInfo(list: List<CardList>?, nature: String?) {
        mAdapter?.replace(list)
        // Ending the refresh here and in onLoadError stops the pull-down spinner whether the load
        // succeeds or fails.
        id_activity_bank_card_smart_refresh_layout?.finishRefresh();
    }

    override fun onLoadError() {
        id_activity_bank_card_smart_refresh_layout?.finishRefresh();
    }

    override fun onRefresh() {

    }

}
