/*
 * Callbacks for SMS-verified registration: the code send result, verification success,
 * registration success, and countdown ticks giving the milliseconds left until the countdown ends.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.maker.kernel.data.romte.BaseResult;

public interface RegisterIView {

    /**
     * 验证码发送结果
     *
     * @param baseResult
     */
    void onSendSMSResult(BaseResult baseResult);

    /**
     * 验证码验证成功
     */
    void onVerifySuccess();

    /**
     * 注册成功
     */
    void onRegisterSuccess();

    /**
     * 验证码发送时倒计时
     *
     * @param millisUntilFinished
     */
    void onSendSMSTick(long millisUntilFinished);

    /**
     * 验证码发送完成
     */
    void onSendSmsFinish();
}
