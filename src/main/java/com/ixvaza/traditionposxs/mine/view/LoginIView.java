/*
 * Callbacks for an SMS-code login flow: the code send result as a BaseResult, countdown ticks
 * giving the milliseconds left, the end of the countdown, and the LoginResult once login succeeds.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.maker.kernel.data.romte.BaseResult;
import com.ixvaza.traditionposxs.mine.repository.bean.response.LoginResult;

public interface LoginIView {
    /**
     * 验证码发送结果
     *
     * @param baseResult
     */
    void onSendSMSResult(BaseResult baseResult);

    /**
     * 登录成功
     */
    void onLoginSucceed(LoginResult loginResult);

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
