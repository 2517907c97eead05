/*
 * Callbacks reporting whether an update of the user's ID card succeeded or failed.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface UpdateUserIDCardIView {
    void onUpdateSuccess();
    void onFailure();
}
