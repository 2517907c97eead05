/*
 * A single callback that gives a view a possibly null AllocateDetails list, together with
 * isRefresh and isNull flags.
 */
package com.ixvaza.maker.devicesmanager.view

import com.ixvaza.maker.devicesmanager.repository.bean.AllocateDetails

interface AllocateDetailsIView {

    /**
     *查看调拨流水
     */
    fun onAllocateDetails(list: MutableList<AllocateDetails>?, isRefresh: Boolean, isNull: Boolean)

}
