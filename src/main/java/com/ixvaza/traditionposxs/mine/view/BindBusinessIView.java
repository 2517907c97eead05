/*
 * Single callback invoked when a bind operation succeeds, carrying no data.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface BindBusinessIView {
    void onBindSuccess();
}
