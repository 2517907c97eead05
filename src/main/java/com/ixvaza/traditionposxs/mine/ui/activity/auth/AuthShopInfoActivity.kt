/*
 * Collects a shop's name, industry category (MCC), region and detailed address, then passes them
 * as extras to BindSettlementCardActivity. The MCC starts with a preset in initData and is
 * replaced by whatever LifeMccTypeActivity returns. The region is picked in CityOptionDialog,
 * using the city list cached in SettingPreference, which is downloaded first if it is empty.
 * authBefore validates the visible labels, but the extras come from the mMccData, merArea and
 * merAreaCode fields, which are set together with those labels.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.app.Activity
import android.content.Intent
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.life.repository.bean.LifeMccList
import com.ixvaza.traditionposxs.life.ui.activity.LifeMccTypeActivity
import kotlinx.android.synthetic.main.sqf_activity_auth_shop_info.*

class AuthShopInfoActivity : BaseActivity() {
    // Request code (1) used to recognise the MCC picker's result.
    var GET_MCC_CODE = 0x001
    var mMccData: LifeMccList? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_auth_shop_info
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_setting_shop_info)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_auth_shop_button?.setOnClickListener {
            authBefore()
        }

        //地址切换
        id_activity_auth_shop_addrsss_switch?.setOnClickListener {
            openChoiceCity()
        }
        id_activity_auth_shop_mcc?.setOnClickListener {

            openActivity(LifeMccTypeActivity::class.java, GET_MCC_CODE)

        }
    }

    fun authBefore() {

        val shopName: String = id_activity_auth_shop_name?.text.toString()
        val shopMac: String = id_activity_auth_shop_mcc?.text.toString()
        val shopAddress: String = id_activity_auth_shop_addrsss_switch?.text.toString()
        val shopAddressDetail: String = id_activity_auth_shop_address?.text.toString()

        if (VerifyUtils.isNullOrEmpty(shopName)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_business_name)
            return
        }

        // This checks the label, not mMccData. initData and onActivityResult always set the two
        // together.
        if (VerifyUtils.isNullOrEmpty(shopMac)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_switch_mcc)
            return
        }


        if (VerifyUtils.isNullOrEmpty(shopAddress)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_switch_business_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(shopAddressDetail)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_business_address)
            return
        }
        // Needs at least 4 characters: a 3-character address is rejected, a 4-character one
        // passes.
        if (shopAddressDetail.length < 4) {
            ToastUtils.longToast(this, "详细地址长度过短")
            return
        }

        val intent = Intent(this, BindSettlementCardActivity::class.java)
        intent.putExtra("shopName", shopName)
        // Category name and MCC number come from mMccData, not from the label text.
        intent.putExtra("indCategory", mMccData?.mccName)
        intent.putExtra("indMcc", mMccData?.mccNum)
        // merArea and merAreaCode are set only when a region is chosen in the dialog.
        intent.putExtra("merArea", merArea)
        intent.putExtra("merAreaCode", merAreaCode)
        intent.putExtra("address", shopAddressDetail)
        startActivity(intent)

    }

    override fun initData() {
        // Presets a category so the form can be submitted without opening the picker.
        mMccData = LifeMccList()
        mMccData?.mccName = "各类杂货店、便利店"
        mMccData?.mccNum = "5331"
        id_activity_auth_shop_mcc?.text="各类杂货店、便利店"
    }

    var merAreaCode: String? = null
    var merArea: String? = null

    private fun openChoiceCity() {
        // With no cached list, it fetches the cities and calls itself again from the callback.
        // This assumes the fetch fills SettingPreference, or it would fetch again.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, LoadListener{
                openChoiceCity()
            })
        } else {
            val pvCityDialog = CityOptionDialog(
                    this,
                    this@AuthShopInfoActivity.resources.getString(R.string.sqf_text_choice_region))
                    .setOnSelectListener(
                            object : CityOptionDialog.OnSelectListener {
                                override fun onTimeSelect(
                                        options1: CityBean?,
                                        options2: CityBean?,
                                        options3: CityBean?) {

                                    // Names and codes are comma-joined, for example "A,B,C", while
                                    // the label joins the same names with no separator. A null
                                    // option becomes the text "null" through string concatenation.
                                    merArea = options1?.name + "," + options2?.name + "," + options3?.name
                                    merAreaCode = options1?.code.toString() + "," + options2?.code + "," + options3?.code
                                    id_activity_auth_shop_addrsss_switch?.text = options1?.name + options2?.name + options3?.name

                                }
                            }
                    )
            val mCityList = SettingPreference.getCityList()
            pvCityDialog.setPicker(mCityList).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GET_MCC_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or extra sets mMccData to null, and the label then shows no
                // category.
                mMccData = data?.getSerializableExtra("mccData") as LifeMccList?
                id_activity_auth_shop_mcc?.text=mMccData?.mccName
            }
        }
    }
}
