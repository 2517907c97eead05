/*
 * Declares callbacks for a nullable card list with nature, refresh, and load errors.
 */
package com.ixvaza.traditionposxs.mine.view

import com.ixvaza.traditionposxs.mine.repository.bean.CardList

interface CardInfoIView {

    fun onCardInfo(list: List<CardList>?, nature: String?)

    fun onRefresh()

    fun onLoadError()
}
