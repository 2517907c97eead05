/*
 * Shows one settlement card handed in by the caller and lets the user make it the default card or
 * unbind it. initView reads a CardList from the "data" extra and fills the bank name, masked
 * number, bank icon, background and default marker. initData creates the UserPresenter and
 * registers it with the lifecycle. Each button sends the card id to the presenter, and when
 * loading finishes it posts "operator_card_success" with value 1 on RxBus, shows a toast and
 * closes the screen. mPresenter is only set in initData, and until then the ?. calls make clicks
 * do nothing.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.repository.bean.CardList

/**
 *  结算卡卡片重新替换
 */
class SettlementActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.sqf_activity_settlement

    var mPresenter: UserPresenter? = null
    var cardList: CardList? = null

    override fun initView() {
        setCenterTitle(R.string.sqf_card_manager_text)
        setLeftImageView(R.drawable.icon_nav_back)
        // Callers must put a CardList under "data"; the as cast throws on a missing extra or
        // another type.
        cardList = intent.getSerializableExtra("data") as CardList
        findViewById<TextView>(R.id.id_item_settlement_card_bank_name)?.text = cardList?.bankName
        // Passes the whole range, 0 to the number's length, to StringUtils.encryptCardNumSp for
        // display; the !! requires cardNum to be non-null.
        findViewById<TextView>(R.id.id_item_settlement_card_num)?.text = StringUtils.
                encryptCardNumSp(cardList?.cardNum, 0, cardList?.cardNum?.length!!)
        findViewById<ImageView>(R.id.id_activity_card_bank_bg)?.let {
            Glide.with(AppContext.get()).load(cardList?.bankIcon).into(it)
        }

        findViewById<ImageView>(R.id.id_img_item_settlement_card)?.let {
            // Loads the bundled bank card drawable when itemBg is null or empty, otherwise loads
            // the itemBg value as given.
            Glide.with(AppContext.get()).load(
                    if (TextUtils.isEmpty(cardList?.itemBg)) R.drawable.icon_bankcard_bg
                    else cardList?.itemBg
            ).into(it)
        }

        // The default marker shows only when isdefault equals 0; any other value, null included,
        // hides it.
        findViewById<ImageView>(R.id.id_item_settlement_card_default)?.visibility =
                if (cardList?.isdefault == 0) View.VISIBLE
                else View.GONE
    }


    /**
     * 设置为默认结算卡、删除结算卡
     */
    override fun initListener() {

        findViewById<Button>(R.id.id_activity_replace_settlement_card_button_default)
                ?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // Set-default and delete both post the same event and value, so listeners
                        // cannot tell the two actions apart by payload.
                        mPresenter?.updateSettlementaCard(cardList?.id, object : LoadListener {
                            override fun onLoadFinish(bundle: Any?) {
                                RxBus.get().post("operator_card_success", 1)
                                ToastUtils.longToast(AppContext.get(), R.string.sqf_text_replace_card_success)
                                finish()
                            }
                        })
                    }
                })


        findViewById<Button>(R.id.id_activity_replace_settlement_card_button_delete)
                .setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mPresenter?.deleteSettlementaCard(cardList?.id, object : LoadListener {
                            override fun onLoadFinish(bundle: Any?) {
                                RxBus.get().post("operator_card_success", 1)
                                ToastUtils.longToast(AppContext.get(), R.string.sqf_text_unbind_card_success)
                                finish()
                            }
                        })
                    }
                })

    }

    override fun initData() {
        // Registering as a lifecycle observer lets the presenter receive this activity's lifecycle
        // events; the !! holds because the field was assigned on the line above.
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }
}
