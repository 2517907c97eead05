/*
 * Serializable response wrapping a list of SwitchAccount items, read and written through
 * getGetDataList and setGetDataList. The list stays null until it is set.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response;

import com.ixvaza.traditionposxs.mine.repository.bean.SwitchAccount;

import java.io.Serializable;
import java.util.List;

public class SwitchAccountResult implements Serializable{
    private List<SwitchAccount> getDataList;

    public List<SwitchAccount> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<SwitchAccount> getDataList) {
        this.getDataList = getDataList;
    }
}
