/*
 * Callback interface whose single method receives the selected string, which may be null.
 */
package com.ixvaza.maker.component.common.callback

interface PopupWindowListener {
    /**
     * 点击设置频率
     */
    fun onSelectClick(string: String?)
}
