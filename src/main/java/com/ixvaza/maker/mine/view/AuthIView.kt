package com.ixvaza.maker.mine.view

/**
 * Result of an authentication step (real name, face, card): called once the server accepts it.
 */
interface AuthIView {
    /**
     * Only success reaches this view; this interface has no failure callback.
     */
    fun onAuthSuccess()
}
