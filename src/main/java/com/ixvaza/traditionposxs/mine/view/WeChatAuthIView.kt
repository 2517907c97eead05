package com.ixvaza.traditionposxs.mine.view

interface WeChatAuthIView {
    /**
     * Called only on successful authorization; there is no failure callback here.
     */
    fun  onAuthSuccess()
}
