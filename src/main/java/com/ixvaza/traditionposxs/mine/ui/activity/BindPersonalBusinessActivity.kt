/*
 * Collects a settlement card number to bind a personal business and submits it through
 * UserPresenter. The name and ID number are filled from the stored user and locked, so the card
 * field is the only user input. The submit button runs bindBefore, which validates the card before
 * calling the presenter. When the presenter reports success through onBindSuccess, this screen and
 * BindBusinessActivity are both closed.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.ActivityManager
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter
import com.ixvaza.traditionposxs.mine.view.BindBusinessIView
import kotlinx.android.synthetic.main.sqf_activity_bind_personal_business.*

import java.lang.ref.WeakReference

class BindPersonalBusinessActivity : BaseActivity(), BindBusinessIView {

	/**
	 * Created in initData; while it is null, the safe calls on it are skipped.
	 */
	var mPresenter: UserPresenter? = null

	override fun layoutID(): Int {
		return R.layout.sqf_activity_bind_personal_business
	}

	override fun initView() {
		this.setCenterTitle(R.string.sqf_text_bind_personal_business)
		this.setLeftImageView(R.drawable.icon_nav_back)
		id_activity_bind_personal_business_name?.setText(UserPreference.getUser()?.fullName)
		id_activity_bind_personal_business_idcard?.setText(UserPreference.getUser()?.idnumber)
		id_activity_bind_personal_business_name.isEnabled = false
		id_activity_bind_personal_business_idcard.isEnabled = false
	}

	override fun initListener() {
		id_activity_bind_personal_business_button?.setOnClickListener {
			bindBefore()
		}
	}

	/**
	 * An empty card shows one toast and a card that fails checkBankCard shows another. Either case
	 * returns early, so bindBusiness is called only with a card that passed both checks.
	 */
	fun bindBefore() {
		val name: String = id_activity_bind_personal_business_name?.text.toString()
		val idCard: String = id_activity_bind_personal_business_idcard?.text.toString()
		val settlementCard: String = id_activity_bind_personal_business_settlement_card?.text.toString()

		when {

			VerifyUtils.isNullOrEmpty(settlementCard) -> {
				ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_settlement_card)
				return
			}

			!VerifyUtils.checkBankCard(settlementCard) -> {
				ToastUtils.longToast(AppContext.get(), R.string.sqf_text_please_input_correct_card_num)
				return
			}
		}

		mPresenter?.bindBusiness(name, idCard, settlementCard, 2)
	}

	override fun initData() {
		mPresenter = UserPresenter(this, WeakReference<BindBusinessIView>(this))
		lifecycle.addObserver(mPresenter!!)
	}

	override fun onBindSuccess() {
		// Closes the BindBusinessActivity that may sit under this screen, then finish() closes
		// this one.
		ActivityManager.getInstance().finishActivity(BindBusinessActivity::class.java)
		ToastUtils.longToast(AppContext.get(), R.string.sqf_text_bind_success)
		finish()
	}


}
