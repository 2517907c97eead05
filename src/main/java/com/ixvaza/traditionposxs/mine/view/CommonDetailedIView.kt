/*
 * Declares one callback that receives a non-null CommonDetailedResult to display.
 */
package com.ixvaza.traditionposxs.mine.view

import com.ixvaza.traditionposxs.mine.repository.bean.response.CommonDetailedResult

interface CommonDetailedIView {

    fun  onCommonDetailed(result: CommonDetailedResult)
}
