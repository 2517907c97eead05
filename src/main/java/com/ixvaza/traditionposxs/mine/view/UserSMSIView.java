/*
 * SMS verification callbacks with two separate countdowns, each having its own tick and finish
 * methods.
 */
package com.ixvaza.traditionposxs.mine.view;

public interface UserSMSIView {
    void onVerifySuccess();
    void onSendSMSTick(long millisUntilFinished);
    void onSendSMSTickSqf(long millisUntilFinished);
    void onSendSmsFinish();
    void onSendSmsFinishSqf();
}
