/*
 * Receives the data list unwrapped from the agent arrears query result.
 */
package com.ixvaza.maker.businessmanager.view;

import com.ixvaza.maker.businessmanager.repository.bean.response.ArrearsResult;

import java.util.List;

public interface MyLoanIView {
    void onArrearsList(List<ArrearsResult.Data> dataList);
}
