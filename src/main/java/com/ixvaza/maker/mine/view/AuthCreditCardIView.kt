package com.ixvaza.maker.mine.view

/**
 * 信用卡授权: the SMS countdown (seconds left) and its end, and the accepted authorisation.
 */
interface AuthCreditCardIView {
    /**
     * tick is the seconds left and comes once per countdown step.
     */
    fun onSendSMSTick(tick: Long)

    /**
     * Called once the countdown has run out.
     */
    fun onSendSmsFinish()

    /**
     * Only success comes here; this interface has no failure callback.
     */
    fun onAuthSuccess()
}
