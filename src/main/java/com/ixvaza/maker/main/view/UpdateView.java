/*
 * Defines the callback through which a screen receives update information.
 */
package com.ixvaza.maker.main.view;

import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse;

public interface UpdateView {
    void onUpdateInfo(UpdateInfoResponse response);
}
