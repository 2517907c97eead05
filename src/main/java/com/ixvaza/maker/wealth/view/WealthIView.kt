/*
 * A view contract that receives a mutable list of Wealth records.
 */
package com.ixvaza.maker.wealth.view

import com.ixvaza.maker.wealth.repository.bean.Wealth

interface WealthIView {
    fun setWealthData(wealthData: MutableList<Wealth>)
}
