/*
 * Callback interface with a single argument-free method, onSuccess.
 */
package com.ixvaza.maker.businessmanager.view;

public interface InTotalIView {
    void onSuccess();
}
