/*
 * Callbacks delivering an optional CardList list with a nature string, or reporting load failure.
 */
package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.CardList

interface CardInfoIView {
    fun onCardInfo(list: List<CardList>?, nature: String?)
    fun onLoadError()

}
