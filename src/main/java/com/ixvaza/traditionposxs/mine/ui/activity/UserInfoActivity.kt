/*
 * Shows the stored user's profile, read field by field from UserPreference.getUser(), with the ID
 * number and phone number passed through StringUtils before display. It also fetches the signing
 * agreement through CommonApi and shows the agreement's name as a link unless the stored
 * bullet-frame flag is "2". Tapping the link requests storage write permission if it is not
 * granted. Otherwise it opens UrlActivity with the agreement's PDF address and name.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.StringUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.main.repository.bean.response.SignPolicyResponse
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity

/**
 * 个人信息页
 */
class UserInfoActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.sqf_activity_user_info
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_user_info)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        val mobileNumber = findViewById<TextView>(R.id.id_activity_user_info_phone_text)
        // Tapping the phone number sets the user number field to merNo again, the same value
        // initData sets.
        mobileNumber?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val uid = findViewById<TextView>(R.id.id_activity_user_info_name_user_num)
                uid?.setText(UserPreference.getUser()?.merNo)
            }

        })
    }

    override fun initData() {
        // With no stored user, each ?. chain gives null for its field.
        val uid = findViewById<TextView>(R.id.id_activity_user_info_name_user_num)
        uid?.setText(UserPreference.getUser()?.merNo)

        val name = findViewById<TextView>(R.id.id_activity_user_info_name_text)
        name?.setText(UserPreference.getUser()?.linkMan)

        val cardNumber = findViewById<TextView>(R.id.id_activity_user_info_idcard_text)
        cardNumber?.setText(StringUtils.encryptCardNum(UserPreference.getUser()?.legalCerno))

        val mobileNumber = findViewById<TextView>(R.id.id_activity_user_info_phone_text)
        mobileNumber?.setText(StringUtils.encryptPhoneNum(UserPreference.getUser()?.userName))

        val settlementCard = findViewById<TextView>(R.id.id_activity_user_info_settlement_card)
        settlementCard?.setText(UserPreference.getUser()?.screenNum)

        val merchantName = findViewById<TextView>(R.id.id_activity_user_info_merchant_name)
        merchantName?.setText(UserPreference.getUser()?.merName)

        val accountAddress = findViewById<TextView>(R.id.id_activity_user_info_account_address)
        accountAddress?.setText(UserPreference.getUser()?.areaAddr)

        val detailedAddres = findViewById<TextView>(R.id.id_activity_user_info_detailed_address)
        detailedAddres?.setText(UserPreference.getUser()?.address)

        val serialNumber = findViewById<TextView>(R.id.id_activity_user_info_serial_number)
        serialNumber?.setText(UserPreference.getUser()?.ldMerno)

        //获取电子签约协议
        CommonApi.getSignPolicy(object : LoadListener{
            override fun onLoadFinish(data: Any?) {
                // The result is cast without a check, so any other data type throws here.
                val signPolicyResponse = data as SignPolicyResponse
                // A flag of "2" hides the agreement link. Any other value, including none, shows
                // it with the agreement name.
                if ((UserPreference.getSqfBulletFrame())=="2"){
                    val  policy = findViewById<TextView>(R.id.id_qianbao_policy)
                    policy?.visibility  = View.GONE
                }else{
                    val  policy = findViewById<TextView>(R.id.id_qianbao_policy)
                    policy?.visibility  = View.VISIBLE
                    //协议名字
                    policy?.text = "签约协议《${signPolicyResponse.name}》"
                    policy?.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            // -1 is PackageManager.PERMISSION_DENIED. Without the permission, the
                            // tap only requests it with code 0X85 and opens nothing.
                            if (ContextCompat.checkSelfPermission(this@UserInfoActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                                val mPermissionList = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                ActivityCompat.requestPermissions(this@UserInfoActivity, mPermissionList, 0X85)
                            } else {
                                // UrlActivity receives the PDF address under "url" and the
                                // agreement name under "titleName".
                                val intent = Intent(this@UserInfoActivity, UrlActivity::class.java)
                                intent.putExtra("url", signPolicyResponse.pdfUrl)
                                intent.putExtra("titleName", signPolicyResponse.name)
                                startActivity(intent)
                            }
                        }

                    })
                }
            }

        })
    }
}
