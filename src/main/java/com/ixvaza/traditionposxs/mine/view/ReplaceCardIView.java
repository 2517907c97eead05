/*
 * Single callback invoked when a card replacement succeeds; it carries no data.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface ReplaceCardIView {
    void succeed();
}
