/*
 * Serializable response holding a list of BusinessQuery items. The accessors are named
 * getGetDataList and setGetDataList after the field getDataList.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response;

import com.ixvaza.traditionposxs.mine.repository.bean.BusinessQuery;

import java.io.Serializable;
import java.util.List;

public class BusinessQueryResult implements Serializable{
    private List<BusinessQuery> getDataList;

    public List<BusinessQuery> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<BusinessQuery> getDataList) {
        this.getDataList = getDataList;
    }
}
