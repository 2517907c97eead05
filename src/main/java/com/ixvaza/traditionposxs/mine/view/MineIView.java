/*
 * Callbacks supplying two separate UserNav lists through distinct setters, and user details
 * carried in a LoginResult.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.traditionposxs.mine.repository.bean.UserNav;
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult;

import java.util.List;

public interface MineIView {
    void setUserNavData(List<UserNav> navDatas);
    void setUserNavDataNew(List<UserNav> navDatasNew);
    void onUserInfo(LoginResult loginResult);
}
