/*
 * List callback delivering a possibly null RightListResult and whether it came from a refresh.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.RightListResult

interface RightManageView {
    fun onGetList(result: RightListResult?, isRefresh: Boolean)
}
