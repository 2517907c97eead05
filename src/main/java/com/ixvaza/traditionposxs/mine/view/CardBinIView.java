/*
 * Single callback delivering one CardBin object to its implementer.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.traditionposxs.mine.repository.bean.CardBin;

public interface CardBinIView {
    void onCardBin(CardBin cardBin);
}
