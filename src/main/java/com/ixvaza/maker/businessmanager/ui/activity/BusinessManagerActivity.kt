/*
 * Hosts a business list pager and an add button that either resumes or restarts merchant entry.
 * Tapping the right text asks CommonApi.getStep for saved progress. With no objNo it opens the
 * first entry screen; otherwise a dialog offers to delete the saved progress and start over, or to
 * continue at the screen that matches the saved step and nature, with the extras that screen
 * reads. onTabSelect blanks the add text on every tab except the first.
 */
package com.ixvaza.maker.businessmanager.ui.activity

import android.content.Intent
import android.view.View

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.StepBean
import com.ixvaza.maker.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.maker.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseFourActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseThreeActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantEnterpriseTwoActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantOneActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.maker.businessmanager.ui.activity.add.AddMerchantPersonalTwoActivity
import com.ixvaza.maker.businessmanager.ui.fragment.BusinessManagerChildFragment
import com.ixvaza.maker.businessmanager.view.GetStepIView
import com.ixvaza.maker.businessmanager.view.InTotalIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.common.base.PageFragmentAdapter
import com.ixvaza.maker.component.dialog.CenterDialog
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.uikit.widget.NoScrollViewPager
import com.ixvaza.maker.uikit.widget.OverallDiglog
import com.ixvaza.maker.uikit.widget.SegmentTabLayout

/**
 * 业务管理
 */
class BusinessManagerActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    override fun layoutID(): Int = R.layout.activity_business_manager

    override fun initView() {
        setCenterTitle(R.string.text_business_manager)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("添加")
        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        // The first title depends on UserPreference.DQType being exactly "1"; any other value,
        // null included, picks text_big_mos_business.
        val mTitles = arrayOf(resources.getString(if ("1" == UserPreference.DQType) R.string.text_dp_mos_business else R.string.text_big_mos_business)
                , resources.getString(R.string.text_mpos_business))
        // Only the first title is paired with a fragment, so the pager holds a single page.
        tabPagerAdapter?.addFrag(BusinessManagerChildFragment.newInstance(5), mTitles[0])
        findViewById<NoScrollViewPager>(R.id.id_activity_business_manager_viewpager)?.adapter = tabPagerAdapter
    }

    override fun initListener() {
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap sends a fresh request, and nothing happens until onSuccess returns the
                // step record.
                CommonApi.getStep(this@BusinessManagerActivity, StepRequest("1"), object : GetStepIView {
                    override fun onSuccess(result: StepBean) {
                        stepInfo(result)
                    }
                })
            }
        })
    }

    fun stepInfo(result: StepBean) {
        // With no objNo there is no record to resume or delete, so entry starts at the first
        // screen with no extras.
        if (result.objNo == null) {
            openActivity(AddMerchantOneActivity::class.java)
        } else {
            CenterDialog.cooperationPartnerDialog(this, object : OverallDiglog.ButtonOnClickListener() {
                // The dialog closes first; the new entry starts only from deleteStep's onSuccess,
                // after the record for objNo is removed.
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    CommonApi.deleteStep(this@BusinessManagerActivity, DeleteStepRequest(result.objNo, "1"), object : InTotalIView {
                        override fun onSuccess() {
                            startActivity(Intent(this@BusinessManagerActivity, AddMerchantOneActivity::class.java))
                        }
                    })
                }

                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    result?.let {
                        // Nature "0" takes the enterprise screens and any other nature takes the
                        // personal ones; for personal records, steps "7" and "8" both lead to
                        // AddMerchantPersonalFourActivity, and an unknown step reopens the first
                        // screen.
                        val intent = when (result.step) {
                            "6" -> {//判断商户的基础信息录入
                                if (result.nature == "0") {
                                    Intent(this@BusinessManagerActivity, AddMerchantEnterpriseTwoActivity::class.java)
                                } else {
                                    Intent(this@BusinessManagerActivity, AddMerchantPersonalTwoActivity::class.java)
                                }
                            }
                            "7" -> {//判断商户结算信息
                                if (result.nature == "0") {
                                    Intent(this@BusinessManagerActivity, AddMerchantEnterpriseThreeActivity::class.java)
                                } else {
                                    Intent(this@BusinessManagerActivity, AddMerchantPersonalFourActivity::class.java)
                                }
                            }
                            "8" -> {//判断提交材料
                                if (result.nature == "0") {
                                    Intent(this@BusinessManagerActivity, AddMerchantEnterpriseFourActivity::class.java)
                                } else {
                                    Intent(this@BusinessManagerActivity, AddMerchantPersonalFourActivity::class.java)
                                }
                            }
                            else -> {
                                Intent(this@BusinessManagerActivity, AddMerchantOneActivity::class.java)
                            }
                        }
                        // merNo goes on every resume intent, even the fallback to the first
                        // screen.
                        intent.putExtra("merNo", result.objNo)

                        // Example: nature "0" with step "7" opens
                        // AddMerchantEnterpriseThreeActivity carrying merNo and accountType, while
                        // step "6" instead carries the merchant and legal names set below.
                        if (result.nature == "0") {
                            if (result.step == "7" || result.step == "8") {
                                intent.putExtra("accountType", result.accountType)
                            }
                        }
                        if (result.nature == "0" && result.step == "6") {
                            intent.putExtra("enterpriseSecondMerName", result.merName)
                            intent.putExtra("enterpriseSecondLegalName", result.objName)
                        }

                        // Personal extras need nature to be exactly "1", so any other non-"0"
                        // nature reaches the personal screens with merNo alone; step "8" also gets
                        // only merNo.
                        if (result.nature == "1") {
                            if (result.step == "6" || result.step == "7") {
                                intent.putExtra("LegalName", result.objName)
                                intent.putExtra("legalCerno", result.identityNum)
                            }
                        }
                        startActivity(intent)
                    }
                }
            })
        }

    }

    /**
     * The pager jumps to the chosen position; only tab 0 shows the add text, and other tabs get an
     * empty string.
     */
    override fun onTabSelect(position: Int) {
        setRightTextView(if (position == 0) "添加" else "")
        findViewById<NoScrollViewPager>(R.id.id_activity_business_manager_viewpager).setCurrentItem(position)
    }

    override fun initData() {}

    /**
     * Created in initView and nullable, so any access before then is skipped through ?.
     */
    var tabPagerAdapter: PageFragmentAdapter? = null
}
