package com.ixvaza.maker.mine.view

/**
 * 注册: the SMS countdown (seconds left) and its end, the verified code and the finished
 * registration.
 */
interface RegisterIView {
    /**
     * time is the seconds left and comes once per countdown step.
     */
    fun onSendSMSTick(time: Long)

    fun onSendSmsFinish()

    fun onVerifySuccess()

    fun onRegisterSuccess()
}
