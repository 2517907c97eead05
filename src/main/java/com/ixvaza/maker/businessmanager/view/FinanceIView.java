/*
 * Receives the whole MachineCountResult returned by the terminal-count request.
 */
package com.ixvaza.maker.businessmanager.view;

import com.ixvaza.maker.businessmanager.repository.bean.response.MachineCountResult;

public interface FinanceIView {
    void onMachineNum(MachineCountResult result);
}
