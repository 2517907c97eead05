/*
 * Callback through which the trade query presenter hands a loaded trade detail result to its
 * screen.
 */
package com.ixvaza.traditionposxs.bill.view;

import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeDetailedResult;

public interface TradeDetailedIView {

    void onTradeDetailed(TradeDetailedResult result);

}
