/*
 * Callback receiving a possibly null SameDayProfitResult for the view to show.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.SameDayProfitResult

interface DayProfitIView {
    fun onGetProfit(result: SameDayProfitResult?)
}
