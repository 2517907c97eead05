package com.ixvaza.maker.mine.view

import com.ixvaza.maker.mine.repository.bean.CardBin

/**
 * The card bin (bank, card type, logo) looked up from a card number; null when the reply has none.
 */
interface CardBinIView {
    /**
     * Implementations must handle null, which comes when the reply has no bin.
     */
    fun onCardBin(bankBin: CardBin?)
}
