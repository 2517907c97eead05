/*
 * Reads the coupon and the operation from the launching intent in initView, then labels the action
 * button from the operation. A tap sends the coupon's bid and the operation through LifePresenter,
 * which is created in initData and registered as a lifecycle observer. The presenter reports back
 * through onSuccess, which posts the reload event and closes the screen.
 */
package com.ixvaza.traditionposxs.life.ui.activity

import android.widget.Button
import android.widget.TextView
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.life.presenter.LifePresenter
import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild
import com.ixvaza.traditionposxs.life.view.LifeOperateIView
import android.view.View
import java.lang.ref.WeakReference

/**
 * 生活圈优惠券详情: shows the coupon given by the "lifeChild" extra and binds it to the merchant
 * ("operateType" 0) or removes the merchant's bound coupon (any other operateType). After the
 * server confirms, the life circle page is told to reload ("refresh_life") and the screen closes.
 */
class LifeChildDetailsActivity : BaseActivity(), LifeOperateIView {

    private var mPresenter: LifePresenter? = null
    private var lifeChild: LifeListChild? = null
    /**
     * Stays 0 (bind) when the intent carries no operateType extra.
     */
    private var operateType = 0

    override fun layoutID(): Int {
        return R.layout.sqf_activity_life_child_details
    }

    override fun initView() {
        setCenterTitle("优惠券详情")
        setLeftImageView(R.drawable.icon_nav_back)
        // The nullable cast leaves lifeChild null when the extra is missing; the text views then
        // show nothing, and a tap shows the error toast.
        lifeChild = intent.getSerializableExtra("lifeChild") as LifeListChild?
        operateType = intent.getIntExtra("operateType", 0)

        findViewById<TextView>(R.id.id_activity_life_child_details_name)?.text = lifeChild?.name
        findViewById<TextView>(R.id.id_activity_life_child_details_validity)?.text = lifeChild?.validityRemark
        findViewById<TextView>(R.id.id_activity_life_child_details_counts)?.text = lifeChild?.recipientsCounts
        findViewById<Button>(R.id.id_activity_life_child_details_button)?.text = if (operateType == 0) "绑定" else "解绑"
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_life_child_details_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Without a bid the request cannot name the coupon, so nothing is sent.
                if (lifeChild?.bid == null) {
                    showToast("优惠券信息有误")
                    return
                }
                mPresenter?.operateLifeMcc(lifeChild?.bid, operateType)
            }
        })
    }

    override fun initData() {
        mPresenter = LifePresenter(this, WeakReference<LifeOperateIView>(this))
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
    }

    /**
     * This parameter is the operation reported back by the presenter and shadows the field of the
     * same name; it picks which success message is shown.
     */
    override fun onSuccess(operateType: Int) {
        showToast(if (operateType == 0) "绑定成功" else "解绑成功")
        RxBus.get().post("refresh_life", true)
        finish()
    }
}
