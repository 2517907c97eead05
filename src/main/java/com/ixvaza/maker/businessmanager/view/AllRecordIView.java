/*
 * Receives one page of account records plus the isLoadMore flag passed with the request.
 */
package com.ixvaza.maker.businessmanager.view;

import com.ixvaza.maker.businessmanager.repository.bean.response.CurrentAccountListResult;

import java.util.List;

public interface AllRecordIView {
    void onGetRecordList(List<CurrentAccountListResult.Data> dataList, boolean isLoadMore);
}
