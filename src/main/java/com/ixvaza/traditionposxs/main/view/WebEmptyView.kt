/*
 * A RelativeLayout that inflates an empty or error layout, shows error text that can be set, and
 * forwards taps on its refresh control to a single listener. Both constructors run init, which
 * inflates the layout and then wires the click handler. NoDoubleClickListener filters out repeated
 * taps. A tap does nothing until setClickRefreshListener has been called.
 */
package com.ixvaza.traditionposxs.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.ixvaza.maker.component.util.NoDoubleClickListener
import com.ixvaza.traditionposxs.R
import kotlinx.android.synthetic.main.sqf_web_empty_layout.view.*

class WebEmptyView : RelativeLayout {

    /**
     * 点击刷新
     */
    private var mClickRefreshListener: OnClickRefreshListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        // attachToRoot is true, so the synthetic ids used below resolve to children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.sqf_web_empty_layout, this, true)


        //刷新
        id_view_empty_layout_click_refresh?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mClickRefreshListener != null) {
                    mClickRefreshListener!!.onRefresh()
                }
            }
        })



    }


    fun setErrorTextView(emptyText:String){

        id_view_empty_layout_fali_text?.text = emptyText
    }


    /**
     * 点击刷新的接口
     */
    interface OnClickRefreshListener {
        fun onRefresh()
    }


    fun setClickRefreshListener(clickRefreshListener: OnClickRefreshListener) {
        this.mClickRefreshListener = clickRefreshListener
    }


}
