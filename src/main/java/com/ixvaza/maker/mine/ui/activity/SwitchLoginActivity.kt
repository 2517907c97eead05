/*
 * Lists the accounts stored in the token preference so the user can switch login. The title bar's
 * right button toggles an edit mode, and an add row opens the login home screen. initData parses
 * the stored token JSON into a map and hands its keys to SwitchLoginAdapter, while onClick flips
 * isEdit and pushes the new value to the adapter.
 */
package com.ixvaza.maker.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.mine.adapter.SwitchLoginAdapter

import java.util.ArrayList

class SwitchLoginActivity : BaseActivity(), View.OnClickListener {
    private var mAdapter: SwitchLoginAdapter? = null
    /**
     * Mirrors the adapter's edit flag; the right button label names the action its next click will
     * take.
     */
    var isEdit = false

    override fun onClick(v: View?) {
        if (isEdit) {
            isEdit = false
            setRightTextView("编辑")

            // notifyDataSetChanged rebinds every visible row so each one picks up the new edit
            // flag.
            mAdapter?.setIsEdit(isEdit)
            mAdapter?.notifyDataSetChanged()
        } else {
            isEdit = true
            setRightTextView("完成")

            mAdapter?.setIsEdit(isEdit)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        setCenterTitle(R.string.text_setting_login)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("编辑")
        setBtnRightListener(this)
    }


    override fun initData() {
        findViewById<RecyclerView>(R.id.id_activity_switch_login_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = SwitchLoginAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_switch_login_rv)?.adapter = mAdapter
        val avatarList = ArrayList<String>()
        val map = JsonUtils.JsonToMap(UserPreference.getTokenList())
        // Only the map's keys become list items; the token values are not passed to the adapter.
        map.keys.forEach {
            avatarList.add(it)
        }
        mAdapter?.replace(avatarList)
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.id_activity_switch_login_add)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openActivity(LoginHomeActivity::class.java)
            }
        })
    }

    override fun layoutID(): Int {
        return R.layout.activity_switch_login
    }
}
