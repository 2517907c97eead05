/*
 * Wraps a list of notification entries. The setter is named setGetDataList but writes the
 * getNotifyList field, which getNotifyList() returns as stored.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response;

import com.ixvaza.maker.uikit.widget.Headline.bean.NotifyListBean;

import java.io.Serializable;
import java.util.List;

public class BannerDataResult implements Serializable {
    private List<NotifyListBean> getNotifyList;

    public List<NotifyListBean> getNotifyList() {
        return getNotifyList;
    }

    public void setGetDataList(List<NotifyListBean> getDataList) {
        this.getNotifyList = getDataList;
    }
}
