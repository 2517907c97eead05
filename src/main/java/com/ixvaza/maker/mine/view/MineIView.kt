/*
 * Callbacks for a non-null LoginResult and for a possibly null list of UserNav entries.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.traditionposxs.mine.repository.bean.UserNav
import com.ixvaza.maker.mine.repository.bean.response.LoginResult

interface MineIView {
    fun onUserInfo(result: LoginResult)
    fun setUserNavData(navData: List<UserNav>?)
}
