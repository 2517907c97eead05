/*
 * A RelativeLayout that inflates the web_empty_layout into itself, sets a caller-supplied error
 * message on its text view, and passes clicks on the refresh image to a registered listener. Both
 * constructors run init, so the children exist before setErrorTextView is called. The click
 * handler reads the listener field only when a click arrives, so a listener registered after
 * inflation is still used.
 */
package com.ixvaza.maker.devicesmanager.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.util.NoDoubleClickListener

class WebEmptyView : RelativeLayout{

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.web_empty_layout, this, true)
        // The safe call leaves the click handler unset if this id is not found in the inflated
        // layout.
        val view = findViewById<ImageView>(R.id.id_view_empty_layout_click_refresh)
        view?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                mClickRefreshListener?.onRefresh()
            }
        })
    }

    /**
     *设置错误信息
     */
    fun setErrorTextView(emptyText: String) {
        val view = findViewById<TextView>(R.id.id_view_empty_layout_fali_text)
        view?.text = emptyText
    }

    /**
     * Stays null until setClickRefreshListener runs, and refresh clicks before that do nothing.
     */
    private var mClickRefreshListener: OnClickRefreshListener? = null

    /**
     *******************************************************************************************
     *点击刷新的回调
     */

    interface OnClickRefreshListener {
        fun onRefresh()
    }

    fun setClickRefreshListener(clickRefreshListener: OnClickRefreshListener) {
        mClickRefreshListener = clickRefreshListener
    }

}
