/*
 * Single onSuccess callback carrying a possibly null RewardDetailsResponse.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.response.RewardDetailsResponse

interface RewardIView {
    fun onSuccess(result: RewardDetailsResponse?)
}
