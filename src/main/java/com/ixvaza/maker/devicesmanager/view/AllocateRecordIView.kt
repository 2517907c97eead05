/*
 * A single callback that gives a view a possibly null PosManageMentInfoBean list, together with
 * isRefresh and isNull flags.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.PosManageMentInfoBean

interface AllocateRecordIView {

    /**
     *调拨记录
     */
    fun onAllocateRecord(list: MutableList<PosManageMentInfoBean>?, isRefresh: Boolean, isNull: Boolean)

}
