/*
 * The view contract through which the presenter passes a list of Wealth records to its screen.
 */
package com.ixvaza.traditionposxs.wealth.view

import com.ixvaza.traditionposxs.wealth.repository.bean.Wealth

/**
 * @Description:  财富
 */
interface WealthIView {
    fun setWealthData(list: MutableList<Wealth>)
}
