/*
 * Holds two separate Banner lists, getGgList and getDataList, each with its own getter and setter.
 * Neither copies nor null-checks the list, so callers share the stored list.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response;

import com.ixvaza.maker.uikit.widget.banner.bean.Banner;

import java.io.Serializable;
import java.util.List;

public class BannerResult implements Serializable {
    private List<Banner> getGgList;
    private List<Banner> getDataList;

    public List<Banner> getGetGgList() {
        return getGgList;
    }

    public void setGetGgList(List<Banner> getGgList) {
        this.getGgList = getGgList;
    }

    public List<Banner> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Banner> getDataList) {
        this.getDataList = getDataList;
    }
}
