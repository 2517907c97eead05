/*
 * Single callback that delivers a BusinessInfoResult to its implementer.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.traditionposxs.mine.repository.bean.response.BusinessInfoResult;

public interface BusinessInfoIView {
    /**
     * 业务数据
     */
    void onBusinessInfo(BusinessInfoResult businessInfo);
}
