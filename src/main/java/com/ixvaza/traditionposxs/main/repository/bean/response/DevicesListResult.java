/*
 * Wraps a list of DeviceInfo records. getGetDataList returns the stored list itself, so it is null
 * until set, and changes made by callers show through.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response;

import com.ixvaza.traditionposxs.main.repository.bean.DeviceInfo;

import java.io.Serializable;
import java.util.List;

public class DevicesListResult implements Serializable {
    private List<DeviceInfo> getDataList;

    public List<DeviceInfo> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<DeviceInfo> getDataList) {
        this.getDataList = getDataList;
    }
}
