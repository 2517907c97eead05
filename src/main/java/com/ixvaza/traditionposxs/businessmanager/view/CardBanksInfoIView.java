/*
 * Callbacks a screen implements to receive three separate bank lookup results: the head-bank list,
 * the bank info list and the bank area list, each as its own response type.
 */
package com.ixvaza.traditionposxs.businessmanager.view;

import com.ixvaza.traditionposxs.mine.repository.bean.response.BankAreaListResult;
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankHeadListResult;
import com.ixvaza.traditionposxs.mine.repository.bean.response.BankInfoListResult;

public interface CardBanksInfoIView {
    void onBankHeadSuccess(BankHeadListResult response);
    void onBankInfoSuccess(BankInfoListResult response);
    void onGetBankAddress(BankAreaListResult response);
}
