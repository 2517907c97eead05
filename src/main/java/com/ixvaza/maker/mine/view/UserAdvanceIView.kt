/*
 * Single callback receiving a non-null BalanceInfoRequest through advance.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.request.BalanceInfoRequest

interface UserAdvanceIView {
    fun advance(result: BalanceInfoRequest)
}
