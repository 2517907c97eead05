/*
 * Shows the bind POS terminal layout and nothing else; its view, listener and data hooks are all
 * empty.
 */
package com.ixvaza.traditionposxs.main.ui.activity

import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.traditionposxs.R

class BindPosTerminalActivity : BaseActivity() {

    override fun layoutID(): Int  = R.layout.sqf_activity_bind_pos_terminal

    override fun initView(){}

    override fun initListener(){}

    override fun initData(){}
}
