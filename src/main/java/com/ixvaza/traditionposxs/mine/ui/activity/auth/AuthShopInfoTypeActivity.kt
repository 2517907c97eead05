/*
 * Shows two two-column grids of image entries and sends the user on to AuthShopInfoActivity with a
 * "merType" extra, then closes this screen. The tradition grid and its header view pass "0", and
 * the dp_pos grid and its header view pass "5". initData loads a PosImgBean through
 * CommonApi.getPosImg and hands its ct list to the first adapter and its dq list to the second.
 * The adapters are built in initView, and the load callback uses ?. on them, so a result that
 * arrives while an adapter is still null does nothing.
 */
package com.ixvaza.traditionposxs.mine.ui.activity.auth

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.bean.PosImgBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.mine.adapter.AuthShopInfoTypeAdapter
import kotlinx.android.synthetic.main.sqf_activity_auth_shop_info_type.*

class AuthShopInfoTypeActivity : BaseActivity() {

    // Backs the tradition grid and receives bean.ct when the image load finishes.
    private var adapter: AuthShopInfoTypeAdapter? = null
    // Backs the dp_pos grid and receives bean.dq.
    private var adapter2: AuthShopInfoTypeAdapter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_auth_shop_info_type
    }

    override fun initView() {
        setCenterTitle("商户进件")
        setLeftImageView(R.drawable.icon_nav_back)

        id_activity_auth_shop_type_tradition_rv.layoutManager =
                GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false)
        // The listener's onClick takes no position, so every item in this grid opens the same
        // screen with merType "0".
        adapter = AuthShopInfoTypeAdapter(object : AuthShopInfoTypeAdapter.OnRecycleClickListener<String> {
            override fun onClick() {
                val bundle = Bundle()
                bundle.putString("merType", "0")
                openActivity(AuthShopInfoActivity::class.java, bundle)
                // Finishing here keeps this chooser off the back stack, so pressing back from the
                // next screen does not return to it.
                finish()
            }
        })
        id_activity_auth_shop_type_tradition_rv.adapter = adapter

        id_activity_auth_shop_type_dp_pos_rv.layoutManager =
                        GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false)
        // Same flow as the first grid, but every item sends merType "5".
        adapter2 = AuthShopInfoTypeAdapter(object : AuthShopInfoTypeAdapter.OnRecycleClickListener<String> {
            override fun onClick() {
                val bundle = Bundle()
                bundle.putString("merType", "5")
                openActivity(AuthShopInfoActivity::class.java, bundle)
                finish()
            }
        })
        id_activity_auth_shop_type_dp_pos_rv.adapter = adapter2



    }

    override fun initListener() {

        // The header view gives the same route as tapping any item in the tradition grid.
        id_activity_auth_shop_type_tradition?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("merType", "0")
            openActivity(AuthShopInfoActivity::class.java, bundle)
            finish()
        }

        id_activity_auth_shop_type_dp_pos?.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("merType", "5")
            openActivity(AuthShopInfoActivity::class.java, bundle)
            finish()
        }

    }

    override fun initData() {
        CommonApi.getPosImg(this, object : LoadListener {
            override fun onLoadFinish(data: Any?) {
                // The unchecked cast throws if the load delivers anything other than a PosImgBean.
                val bean = data as PosImgBean

                // notifyDataSetChanged follows each replace so the grid redraws with the new list.
                adapter?.replace(bean.ct)
                adapter?.notifyDataSetChanged()

                adapter2?.replace(bean.dq)
                adapter2?.notifyDataSetChanged()
            }

        })

    }


}
