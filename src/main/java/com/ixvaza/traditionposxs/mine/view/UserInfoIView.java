/*
 * Single callback delivering a User object to its implementer.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.maker.kernel.data.storage.bean.User;

public interface UserInfoIView {
    void onUserInfo(User user);
}
