/*
 * Receives the data list unwrapped from a POS terminal type query result.
 */
package com.ixvaza.maker.businessmanager.view;

import com.ixvaza.maker.businessmanager.repository.bean.response.PosTypeListResult;

import java.util.List;

public interface GoodsMoneyIView {
    void onGetPosList(List<PosTypeListResult.Data> dataList);
}
