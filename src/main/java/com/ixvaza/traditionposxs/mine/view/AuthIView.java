/*
 * Callbacks reporting an authorization result, success or failure, carrying no data.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface AuthIView {
    void onAuthSuccess();
    void onFailure();
}
