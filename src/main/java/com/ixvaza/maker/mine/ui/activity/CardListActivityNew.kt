/*
 * Shows the user's card list in a vertical RecyclerView backed by CardListAdapterNew, with the
 * data loaded through UserPresenter, which answers through the CardInfoIView callbacks onCardInfo
 * and onLoadError. The list is requested on every onResume and on each pull-to-refresh, and both
 * callbacks stop the refresh animation. The presenter holds this view only through a weak
 * reference and is registered as a lifecycle observer. Tapping a card opens SettlementActivity
 * only when that card is marked as default.
 */
package com.ixvaza.maker.mine.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.mine.adapter.CardListAdapterNew
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.CardList
import com.ixvaza.maker.mine.view.CardInfoIView
import com.ixvaza.maker.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_card_list_new.*

import java.lang.ref.WeakReference

//我的银行卡
class CardListActivityNew : BaseActivity(),CardInfoIView, OnRecycleItemClickListener<CardList> {

    override fun layoutID(): Int {
        return R.layout.activity_card_list_new
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.text_my_card)
        setRightTextView(R.string.text_add_settlement_card)
        // The adapter is kept in mAdapter so that onCardInfo can later swap its contents with
        // replace.
        mAdapter= CardListAdapterNew(this)
        id_activity_bank_card_recycler_view?.layoutManager= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_activity_bank_card_recycler_view?.adapter=mAdapter
    }

    override fun initData() {
        mPresenter= UserPresenter(this, WeakReference<CardInfoIView>(this))
        // Registering the presenter ties it to this activity's lifecycle; the !! cannot fail
        // because the presenter was assigned on the line above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {openActivity(AddSettlementCardActivity::class.java) })
        id_activity_bank_card_smart_refresh_layout?.setOnRefreshListener{
            // Pull-to-refresh issues the same request as onResume, and either onCardInfo or
            // onLoadError ends the refresh indicator.
            mPresenter?.getCardList()
        }
    }

    private var mPresenter:UserPresenter?=null
    private var mAdapter:CardListAdapterNew?=null
    private var nature:String?=null
    override fun onCardInfo(cardList: List<CardList>?,nature:String?) {
        // The refresh is finished before anything else, whatever the list holds, so the spinner
        // cannot stay visible.
        id_activity_bank_card_smart_refresh_layout?.finishRefresh()
        this.nature=nature
        mAdapter?.replace(cardList)
        // Only "2" changes the right button text, to text_add. Any other value leaves whatever
        // text is currently shown, so once changed it is not restored to text_add_settlement_card.
        when(nature){
            "2" ->setRightTextView(resources.getString(R.string.text_add))
        }
    }

    override fun onLoadError() {
        id_activity_bank_card_smart_refresh_layout?.finishRefresh()
    }

    override fun onItemClick(view: View, position: Int, data: CardList?) {
        // Only a card whose isdefault is "1" opens the settlement screen. The whole CardList goes
        // under the "data" key, which needs CardList to be Parcelable or Serializable.
        if (data?.isdefault=="1"){
            val intent:Intent= Intent(this@CardListActivityNew,SettlementActivity::class.java)
            intent.putExtra("data",data)
            startActivity(intent)
        }else{
            ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_settlement_card_hint))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means that a card added in AddSettlementCardActivity shows up
        // on return without a manual refresh.
        mPresenter?.getCardList()
    }
}
