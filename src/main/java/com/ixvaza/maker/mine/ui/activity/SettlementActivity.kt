/*
 * Displays one bank card received through the launching intent and lets the user either make it
 * the settlement card or unbind it. initView reads the card and fills the text and image views.
 * initData creates the UserPresenter and registers it as a lifecycle observer. initListener wires
 * both actions to that presenter by the card's id, and each action closes the screen once its
 * LoadListener reports completion. Because the calls go through mPresenter?, a click made while
 * the presenter is still null does nothing.
 */
package com.ixvaza.maker.mine.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.presenter.UserPresenter
import com.ixvaza.maker.mine.repository.bean.CardList
import com.ixvaza.maker.uikit.widget.ToastUtils

class SettlementActivity : BaseActivity() {
    var mPresenter: UserPresenter? = null
    /**
     * Set once in initView from the intent; every displayed field and both presenter requests read
     * from it.
     */
    var cardList:CardList? = null
    override fun initView() {
        setCenterTitle(R.string.card_manager_text)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(resources.getString(R.string.text_unbind_card))
        // The intent must carry a CardList under the key "data": the non-null cast throws if the
        // extra is missing or of another type.
        cardList = intent.getSerializableExtra("data") as CardList
        findViewById<TextView>(R.id.id_activity_card_bank_name)?.text = cardList?.bankName
        findViewById<TextView>(R.id.id_activity_card_bank_num)?.text = cardList?.cardNum
        // A cardType of 1 shows the debit-card label; any other value, including a null card,
        // shows the credit-card label.
        findViewById<TextView>(R.id.id_activity_card_bank_type)?.text = if(cardList?.cardType == 1) "借记卡" else "贷记卡"
        findViewById<ImageView>(R.id.id_activity_card_bank_icon)?.run {
            // The default logo placeholder stays visible until the bank icon has loaded.
            Glide.with(AppContext.get()).load(cardList?.bankIcon).apply(RequestOptions().placeholder(R.drawable.icon_card_list_logo_default)).into(this)
        }
        findViewById<ImageView>(R.id.id_activity_card_bank_bg)?.run {
            Glide.with(AppContext.get()).load(cardList?.itemBg).apply(RequestOptions().placeholder(R.drawable.icon_card_list_bg_default)).into(this)
        }
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_replace_settlement_card_button)?.setOnClickListener(
                object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        // On completion a toast is shown and the activity finishes; onLoadFinish
                        // is the only callback overridden here, for both this request and the
                        // unbind request below.
                        mPresenter?.updateSettlementaCard(cardList?.id,object : LoadListener{
                            override fun onLoadFinish(model: Any?) {
                                ToastUtils.longToast(AppContext.get(), R.string.text_replace_card_success)
                                finish()
                            }
                        })
                    }
                })
        setBtnRightListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mPresenter?.deleteSettlementaCard(cardList?.id,object : LoadListener{
                    override fun onLoadFinish(model: Any?) {
                        ToastUtils.longToast(AppContext.get(), R.string.text_unbind_card_success)
                        finish()
                    }
                })
            }
        })
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun layoutID(): Int {
        return R.layout.activity_settlement
    }
}
