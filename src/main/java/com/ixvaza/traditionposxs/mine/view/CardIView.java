/*
 * Single callback delivering card information as a CardList to its implementer.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.traditionposxs.mine.repository.bean.CardList;

public interface CardIView {
    void onCardInfo(CardList list);
}
