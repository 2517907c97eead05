/*
 * Builds a fixed list of four Wealth records and hands it to the view through setWealthData. The
 * view is read once from the weak reference when the presenter is built. If that reference was
 * already cleared, mView stays null and later calls deliver nothing. Each record's type, from 0 to
 * 3, decides which string fields get values, and the other fields keep their empty defaults.
 */
package com.ixvaza.traditionposxs.wealth.presenter

import android.app.Activity

import com.ixvaza.maker.component.common.base.presenter.BasePresenter
import com.ixvaza.traditionposxs.wealth.model.WealthIModel
import com.ixvaza.traditionposxs.wealth.repository.bean.Wealth
import com.ixvaza.traditionposxs.wealth.ui.fragment.WealthChildFragment
import com.ixvaza.traditionposxs.wealth.view.WealthIView

import java.lang.ref.WeakReference

class WealthPresenter(fragment: WealthChildFragment, weakReference: WeakReference<WealthIView>): BasePresenter<Any>() {
    private var mIModel: WealthIModel? = null
    private var mView: WealthIView? = null
    private var mActivity: Activity? = null

    init {
        this.mView = weakReference.get()
    }

    /**获取财富*/
    fun getWealthData() {
        val wealthList: MutableList<Wealth> = mutableListOf()
        val wealthProfit: Wealth = Wealth()
        wealthProfit.apply {
            type = 0
            profit = "10000"
            cashback = "200"
        }
        val wealthMoneyTotal: Wealth = Wealth()
        wealthMoneyTotal.apply {
            type = 1
            moneyTotal = "10000000"
        }
        val wealthMerchantsTotal: Wealth = Wealth()
        wealthMerchantsTotal.apply {
            type = 2
            merchantsTotal = "220"
        }
        val wealthReachingNumber: Wealth = Wealth()
        wealthReachingNumber.apply {
            type = 3
            reachingNumber = "10000"
            activationNumber = "4000"
        }
        wealthList.add(wealthProfit)
        wealthList.add(wealthMoneyTotal)
        wealthList.add(wealthMerchantsTotal)
        wealthList.add(wealthReachingNumber)
        // The list order matches the types 0, 1, 2, 3, and the call does nothing when mView is
        // null.
        mView?.setWealthData(wealthList)

    }
}
