/*
 * Serves as a base screen for merchant authentication that hosts one of several subclass-supplied
 * fragments in a single frame and drives a step indicator above it. A subclass passes the
 * fragments and their tags through setFragment inside authInitView, which initView calls before it
 * shows fragment 0, so the arrays must be set by then. Selecting a button in the merchant type
 * group swaps the visible fragment through addMainTabFragment. When authStep is 1, the same
 * selection also relabels the step indicator and shows or hides parts of it. setAuthStep stores
 * the step and marks earlier steps as checked, while the other protected helpers only change
 * texts, visibility or the enabled state of views in the layout.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.uikit.widget.MyRadioGroup

abstract class MerchantAuthBaseActivity : OCRandPhotoActivity() {

    /**
     * Indexed in parallel with FRAGMENT_TAGS; a null slot is filled from the fragment manager by
     * tag the first time addMainTabFragment needs it.
     */
    private lateinit var mFragments: Array<Fragment?>

    /**
     * Index of the fragment currently shown, or -1 before the first one is shown, in which case
     * nothing is hidden on the next switch.
     */
    private var mLastIndex = -1

    private var mFragmentManager: FragmentManager? = null

    /**
     * Stays 0 until setAuthStep is called; initView and the radio listener only change the step
     * labels when it equals 1.
     */
    private var authStep: Int = 0

    private lateinit var FRAGMENT_TAGS: Array<String>

    override fun layoutID() = R.layout.activity_auth_merchant_base

    override fun initData() {
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_black_back)
        setCenterTitle(R.string.text_merchant_info)
        // Runs before the fragment manager lookup and the first addMainTabFragment call, so it is
        // where setFragment, and any setAuthStep, must happen.
        authInitView()
        mFragmentManager = this.supportFragmentManager
        addMainTabFragment(0)
        // authStep is read after authInitView, so the indicator is trimmed to the personal layout
        // only if setAuthStep(1) already ran.
        if (authStep == 1) {
            personalTitle()
        }
    }

    protected fun setFragment(tags: Array<String>, fragments: Array<Fragment?>) {
        this.FRAGMENT_TAGS = tags
        this.mFragments = fragments
    }

    abstract fun authInitView()

    protected fun disableRadioButton() {
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_one)?.isEnabled = false
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.isEnabled = false
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_three)?.isEnabled = false

    }

    // 企业商户基本信息判断为哪一个按钮
    protected fun setEnterpriseStepButton(type: String) {
        // Any value other than "1" or "2" leaves the checked button as it is.
        if ("1" == type) { //对私
            findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.isChecked = true
        } else if ("2" == type) { //对公
            findViewById<RadioButton>(R.id.id_merchant_type_radio_group_three)?.isChecked = true
        }
    }

    protected fun showThirdRadioButton() {
        findViewById<LinearLayout>(R.id.id_activity_add_merchant_base_rb_three)?.visibility = View.VISIBLE
    }

    protected fun setRadioButtonText() {
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_one)?.setText(R.string.text_account_type_public)
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.setText(R.string.text_enterprise_the_private_legal_person)
    }

    protected fun setIndividualRadioButtonText() {
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_one)?.setText(R.string.text_enterprise_the_private_legal_person)
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.setText(R.string.text_enterprise_the_private_tip)
    }

    protected fun setThreeStepName() {
        findViewById<TextView>(R.id.id_auth_merchant_base_step_one)?.setText(R.string.text_merchant_info)
        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.setText(R.string.text_settlement_info)
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.setText(R.string.text_upload_qualification)
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.visibility = View.VISIBLE
    }

    private fun setMerchantStepName() {
        findViewById<TextView>(R.id.id_auth_merchant_base_step_one)?.setText(R.string.text_card_info_auth)
        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.setText(R.string.text_merchant_info)
    }

    protected fun personalTitle() {
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.visibility = View.GONE
        findViewById<View>(R.id.id_activity_auth_base_third_line)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_fourth_circle)?.visibility = View.GONE
        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.visibility = View.GONE
        findViewById<View>(R.id.id_activity_auth_base_second_line)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_second_circle)?.visibility = View.GONE
    }

    protected fun enterpriseTitile() {

        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.visibility = View.VISIBLE
        findViewById<View>(R.id.id_activity_auth_base_second_line)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_second_circle)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.visibility = View.VISIBLE
        findViewById<View>(R.id.id_activity_auth_base_third_line)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_fourth_circle)?.visibility = View.VISIBLE
    }

    protected fun setAuthStep(authStep: Int) {
        this.authStep = authStep
        // The thresholds are cumulative: for example, authStep 3 passes the first two checks, so
        // steps two and three show their checked icons while step four keeps its unchecked one;
        // any value above 1 also hides the individual option layout.
        if (authStep > 1) {
            findViewById<LinearLayout>(R.id.id_merchant_type_radio_group_individual_layout)?.visibility = View.GONE
            findViewById<ImageView>(R.id.id_activity_auth_base_two_nocheck)?.visibility = View.GONE
            findViewById<ImageView>(R.id.id_activity_auth_base_two_check)?.visibility = View.VISIBLE
        }
        if (authStep > 2) {
            findViewById<ImageView>(R.id.id_activity_auth_base_three_nocheck)?.visibility = View.GONE
            findViewById<ImageView>(R.id.id_activity_auth_base_three_check)?.visibility = View.VISIBLE
        }
        if (authStep > 3) {
            findViewById<ImageView>(R.id.id_activity_auth_base_four_nocheck)?.visibility = View.GONE
            findViewById<ImageView>(R.id.id_activity_auth_base_four_check)?.visibility = View.VISIBLE
        }
    }

    override fun initListener() {

        findViewById<MyRadioGroup>(R.id.id_merchant_type_radio_group)?.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: MyRadioGroup?, checkedId: Int) {
                // Both the individual option and option three show the fragment at index 2, option
                // one shows index 0 and option two shows index 1. The step indicator is only
                // rewritten when authStep is 1.
                when (checkedId) {
                    R.id.id_merchant_type_radio_group_individual -> {
                        addMainTabFragment(2)
                        if (authStep == 1) {
                            setThreeStepName()
                            enterpriseTitile()
                        }
                    }
                    R.id.id_merchant_type_radio_group_one -> {
                        addMainTabFragment(0)
                        if (authStep == 1) {
                            setMerchantStepName()
                            personalTitle()
                        }
                    }
                    R.id.id_merchant_type_radio_group_two -> {
                        addMainTabFragment(1)
                        if (authStep == 1) {
                            setThreeStepName()
                            enterpriseTitile()
                        }
                    }
                    R.id.id_merchant_type_radio_group_three -> {
                        addMainTabFragment(2)
                    }
                }
            }
        })

    }

    private fun addMainTabFragment(index: Int) {
        // An index at or past the array size is ignored, so with fewer than three fragments the
        // options mapped to index 2 switch nothing.
        if (mFragments.size <= index) {
            return
        }
        if (mFragments[index] == null) {
            // After the activity is recreated the manager may already hold a fragment under this
            // tag, so that instance is reused.
            mFragments[index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[index])
        }
        var ft: FragmentTransaction? = mFragmentManager?.beginTransaction()
        if (!mFragments[index]!!.isAdded) {
            // The fragment is added to the frame only when no fragment with this tag exists in the
            // manager, so no second copy is added under the same tag.
            val fg = supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[index])
            if (fg == null && null != ft) {
                ft.add(R.id.id_activity_auth_base_frame, mFragments[index]!!, FRAGMENT_TAGS[index])
            }
        }
        // Switching from 0 to 1 hides fragment 0 and shows fragment 1; reselecting the current
        // index hides nothing and shows the same fragment again.
        if (index != mLastIndex && mLastIndex != -1 && null != ft) {
            ft.hide(mFragments[mLastIndex]!!)
        }
        if (null != ft) {
            ft.show(mFragments[index]!!)
        }

        if (null != ft) {

            // Committing this way does not throw if the state was already saved, but the change
            // can then be lost when the activity is restored.
            ft.commitAllowingStateLoss()
        }

        // Applies the commit at once, so the fragment is attached before its visible hint is set
        // and mLastIndex moves to it.
        supportFragmentManager.executePendingTransactions()
        mFragments[index]?.userVisibleHint = true
        mLastIndex = index

    }
}
