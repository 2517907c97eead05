/*
 * Shows either the membership-benefits view or the open-membership view, chosen in initData from a
 * VipInfoResult passed in the launching intent. The isVip flag is set there and again after a
 * successful claim, and it gates the open button: a click calls CommonApi.receiveVip only while
 * the flag is true. The success callback then switches the screen to the benefits layout and turns
 * the flag off. The right title button and the rule link both open UrlActivity with a URL read
 * from SettingPreference, and do nothing when that URL is empty.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.uikit.widget.ButtonOnClickListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.ui.CenterDialog
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity
import com.ixvaza.traditionposxs.mine.repository.bean.response.VipInfoResult
import com.ixvaza.traditionposxs.mine.view.ReceiveVipIVIew

import java.util.Date

class OpeningMemberActivity : BaseActivity(){
    /**
     * Despite its name, true means the claim button is active; initData sets it from the expiry
     * date and buyingPower, and a successful claim clears it so repeated clicks do nothing.
     */
    var isVip: Boolean? = true

    override fun layoutID(): Int {
        return R.layout.sqf_activity_opening_member
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setRightImageView(R.drawable.icon_member_right_explain)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.id_activity_open_member_btn)?.setOnClickListener {
            // The !! holds because nothing here assigns null to isVip; when it is false the click
            // is ignored.
            if (isVip!!) {
                var box = findViewById<CheckBox>(R.id.id_activity_member_upgrade_checkbox)
                // If the layout has no such checkbox the agreement check is skipped and the claim
                // proceeds; an unchecked box stops with a prompt.
                if(box != null){
                    if (!box.isChecked) {
                        ToastUtils.longToast(AppContext.get(),R.string.sqf_text_please_upgrade_protocol)
                        return@setOnClickListener
                    }
                }
                CommonApi.receiveVip(this,object : ReceiveVipIVIew{
                    override fun onSuccess() {
                        ToastUtils.longToast(AppContext.get(),"领取会员成功")
                        // Clearing the flag here, together with the grey background, keeps the
                        // same button from claiming twice; the layout toggles below match the
                        // member branch of initData.
                        isVip = false
                        findViewById<TextView>(R.id.id_activity_open_member_btn)?.setBackgroundResource(R.drawable.shape_e999_r5)
                        setCenterTitle(R.string.sqf_text_member_equity)
                        findViewById<RelativeLayout>(R.id.id_activity_opening_member_rl)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.id_activity_opening_member_protocol_layout)?.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.id_activity_opening_member_one_layout)?.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.id_activity_opening_member_equity_layout)?.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.id_activity_opening_member_two_layout)?.visibility = View.VISIBLE
                    }

                    override fun onLoadError() {
                        ToastUtils.longToast(AppContext.get(),"领取会员失败")
                    }

                })
            }
        }
        setBtnRightListener {
            // The stored value is read again below; an empty or missing memberExplain entry means
            // there is no page to open, so the click does nothing.
            if (VerifyUtils.isNullOrEmpty(SettingPreference.get("memberExplain", "").toString())) return@setBtnRightListener
            //会员说明
            val intent = Intent(this,UrlActivity::class.java)
            intent.putExtra("url",SettingPreference.get("memberExplain","").toString())
            intent.putExtra("titleName",resources.getString(R.string.sqf_text_member_explain))
            startActivity(intent)
        }
        // 会员规则
        findViewById<TextView>(R.id.id_activity_member_upgrade_protocol)?.setOnClickListener {
            if (VerifyUtils.isNullOrEmpty(SettingPreference.get("memberRule", "").toString())) return@setOnClickListener
            val intent = Intent(this,UrlActivity::class.java)
            intent.putExtra("url",SettingPreference.get("memberRule","").toString())
            intent.putExtra("titleName",resources.getString(R.string.sqf_text_member_rule))
            startActivity(intent)
        }
    }
    override fun initData() {
        // initData relies on the caller putting a VipInfoResult under the "result" key.
        var result: VipInfoResult = intent.getSerializableExtra("result") as VipInfoResult
        // Type "1" with a message shows a prompt whose confirm button closes this screen; without
        // a message nothing is shown, and the layout setup below runs either way.
        if("1" == result.type){
            result.msg?.let {
                CenterDialog.promptDialog(this,it,"确定",object : ButtonOnClickListener {
                    override fun onYesOnClick() {
                        this@OpeningMemberActivity.finish()
                    }
                    override fun onNoOnClick() {}
                },false)
            }

        }
        //未过期 是会员
        if (isMembeOverdue(result.vipStatus)) {
            // Reached when the expiry string parses to a time after now, for example a date
            // tomorrow; the benefits layouts are shown and the open and agreement layouts are
            // hidden.
            setCenterTitle(R.string.sqf_text_member_equity)
            // For a current member, buyingPower 0 shows the claim row with a grey button and
            // disables clicking; any other value, including null, hides the row.
            if (result?.buyingPower != null && result?.buyingPower == 0) {
                isVip = false
                findViewById<RelativeLayout>(R.id.id_activity_opening_member_rl)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.id_activity_open_member_btn)?.setBackgroundResource(R.drawable.shape_e999_r5)
            } else {
                findViewById<RelativeLayout>(R.id.id_activity_opening_member_rl)?.visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.id_activity_opening_member_protocol_layout)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.id_activity_opening_member_one_layout)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.id_activity_opening_member_equity_layout)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.id_activity_opening_member_two_layout)?.visibility = View.VISIBLE
            // The raw vipStatus string is shown as the expiry time.
            findViewById<TextView>(R.id.id_activity_opening_member_two_time)?.setText(result.vipStatus)
            findViewById<TextView>(R.id.id_activity_opening_member_rate)?.setText(resources.getString(R.string.sqf_text_member_rate,result?.rate.orEmpty()))
        } else {
            //会员过期 不是会员
            setCenterTitle(R.string.sqf_text_open_member)
            // For a non-member, buyingPower 0 is the only case that shows the row with a red
            // button and allows clicks; otherwise the row is hidden and isVip keeps its earlier
            // value.
            if (result?.buyingPower != null && result?.buyingPower == 0) {
                // 可领取
                isVip = true
                findViewById<RelativeLayout>(R.id.id_activity_opening_member_rl)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.id_activity_open_member_btn)?.setBackgroundResource(R.drawable.shape_e73f3f_r5)
            } else {
                findViewById<RelativeLayout>(R.id.id_activity_opening_member_rl)?.visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.id_activity_opening_member_protocol_layout)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.id_activity_opening_member_one_layout)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.id_activity_opening_member_equity_layout)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.id_activity_opening_member_two_layout)?.visibility = View.GONE
            // A null rate becomes an empty string before the tips text is formatted.
            findViewById<TextView>(R.id.id_activity_member_rate_tips)?.setText(resources.getString(R.string.sqf_text_member_rate_tips,result?.rate.orEmpty()))
        }
    }
    //会员到期时间晚于当前时间时返回 true
    private fun isMembeOverdue(vipTime: String?): Boolean {
        // Null or empty input counts as not current, which sends initData to the non-member
        // branch.
        if (VerifyUtils.isNullOrEmpty(vipTime)) {
            return false
        }
        val sdf = DateTimeUtils.getSimpDataFormat()
        val date: Date = sdf.parse(vipTime)
        // The expiry must be strictly later than the current clock, so an expiry equal to now
        // yields false.
        return date.getTime() > System.currentTimeMillis()
    }

}
