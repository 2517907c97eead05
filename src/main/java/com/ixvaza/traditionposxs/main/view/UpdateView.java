/*
 * Callback a view implements to receive fetched update information.
 */
package com.ixvaza.traditionposxs.main.view;

import com.ixvaza.maker.main.repository.bean.response.UpdateInfoResponse;

public interface UpdateView {
    void onUpdateInfo(UpdateInfoResponse response);
}
