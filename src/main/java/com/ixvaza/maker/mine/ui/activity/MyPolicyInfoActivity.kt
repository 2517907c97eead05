/*
 * Hosts a MyPolicyInfoFragment and fills it with policy rate data fetched through CommonApi.
 * initView settles which fragment instance is on screen, and the callback sent from initData hands
 * the result to that instance.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v4.app.FragmentManager

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.common.view.MyPolicyInfoIView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.mposagent.devicesmanager.ui.fragment.MyPolicyInfoFragment

/**
 * Note：$我的政策详情
 */
class MyPolicyInfoActivity : BaseActivity() {
    /**
     * Created eagerly, but replaced by the restored instance when the container already holds one,
     * so setData reaches the fragment that is actually shown.
     */
    var mFragment: MyPolicyInfoFragment? = MyPolicyInfoFragment()

    override fun layoutID()= R.layout.activity_my_policy_info

    override fun initView() {
        setCenterTitle(R.string.text_user_my_policy)
        setLeftImageView(R.drawable.icon_nav_back)

        val manager:FragmentManager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // The fragment is added unless a restored one is reused, and data from initData is pushed into it later
        // through setData.
        val restored = manager.findFragmentById(R.id.id_activity_my_policy_info_ll) as? MyPolicyInfoFragment
        if (restored != null) mFragment = restored
        else transaction.add(R.id.id_activity_my_policy_info_ll, mFragment!!).commit()
    }

    override fun initData() {
        CommonApi.getMyPolicyInfo(this@MyPolicyInfoActivity, object : MyPolicyInfoIView {
            override fun onSuccessful(bean: PolicyInfoRateResult?) {
                // A null bean is forwarded as is.
                mFragment?.setData(bean)
            }
        })
    }

    override fun initListener() {
    }

}
