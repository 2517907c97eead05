package com.ixvaza.maker.component.common.callback

/**
 * Description: 按钮点击
 */
interface ButtonOnClickListener {
    /**
     * 是
     */
    fun onYesOnClick()

    /**
     * 否
     */
    fun onNoOnClick()
}
