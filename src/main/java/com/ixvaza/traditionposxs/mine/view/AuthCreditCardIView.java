/*
 * Callbacks for card authorization: SMS countdown tick and finish, and success with or without a
 * card id.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface AuthCreditCardIView {
    void onSendSMSTick(long millisUntilFinished);
    void onSendSmsFinish();
    void onAuthSuccess(String cardId);
    void onAuthSuccess();
}
