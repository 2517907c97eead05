/*
 * Callbacks for account switching: the SwitchAccount list, and the resulting User once switching
 * succeeds.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.maker.kernel.data.storage.bean.User;
import com.ixvaza.traditionposxs.mine.repository.bean.SwitchAccount;

import java.util.List;

public interface SwitchAccountIView {
    void onAccountList(List<SwitchAccount> switchAccounts);
    void onSwitchSuccess(User user);
}
