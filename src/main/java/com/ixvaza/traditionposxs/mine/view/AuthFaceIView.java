/*
 * Callbacks reporting a face authorization result: success with a message, or failure.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface AuthFaceIView {
    void onAuthSuccess(String msg);
    void onFailure();
}
