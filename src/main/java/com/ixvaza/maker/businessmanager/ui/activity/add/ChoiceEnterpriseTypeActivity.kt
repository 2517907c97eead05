/*
 * Shows three enterprise kinds and opens AddEnterPriseOneActivity for the one tapped, passing
 * merBusinessType 0, 1 or 2 along with the merType received from the caller.
 */
package com.ixvaza.maker.businessmanager.ui.activity.add

import android.content.Intent
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_add_enterprise_type.*

class ChoiceEnterpriseTypeActivity : BaseActivity() {

    var merType: String? = ""

    override fun layoutID(): Int {
        return R.layout.activity_add_enterprise_type
    }

    override fun initView() {
        setCenterTitle(R.string.text_enterprise_business)
        setLeftImageView(R.drawable.icon_nav_back)
        // Null when the caller sent no such extra, and forwarded unchanged to every choice.
        merType = intent.getStringExtra("merType")
    }

    override fun initListener() {
        id_activity_add_business_enterprise_business_of_the_public?.setOnClickListener {
            Intent(this, AddEnterPriseOneActivity::class.java).apply {
                // The number sent as merBusinessType is what tells the next screen which kind was
                // chosen. The three listeners differ only in this value.
                putExtra("merBusinessType", 0)
                putExtra("merType", merType)
                startActivity(this)
            }
        }
        id_activity_add_business_enterprise_of_the_private_legal_person?.setOnClickListener {
            Intent(this, AddEnterPriseOneActivity::class.java).apply {
                putExtra("merBusinessType", 1)
                putExtra("merType", merType)
                startActivity(this)
            }
        }
        id_activity_add_business_enterprise_business_of_the_private?.setOnClickListener {
            Intent(this, AddEnterPriseOneActivity::class.java).apply {
                putExtra("merBusinessType", 2)
                putExtra("merType", merType)
                startActivity(this)
            }
        }
    }

    override fun initData() {
    }
}
