/*
 * View callback receiving a CommonDetailedResult, which may be null.
 */
package com.ixvaza.maker.common.view

import com.ixvaza.maker.common.bean.response.CommonDetailedResult

interface CommonDetailedIView {
    /**
     * 列表
     */
    fun onCommonDetailed(result: CommonDetailedResult?)
}
