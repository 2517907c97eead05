/*
 * Shows a list of string maps as login account rows, each with the value under the "account" key
 * and a delete icon. The adapter does not handle taps itself. The name view and the delete view
 * pass the row position to the AccountInterface given at construction. If that interface is null,
 * taps do nothing.
 */
package com.ixvaza.maker.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

/**
 * 登录账号
 *
 */
class LoginAccountAdapter constructor(private var accountInterface: AccountInterface?) :
        BaseRecyclerAdapter<Map<String, String>, RecyclerView.ViewHolder>() {


    /**
     * Supplied by the host screen. Both methods get the adapter position the row had when it was
     * last bound, not a re-read position at tap time.
     */
    interface AccountInterface {
        fun clickPhone(position: Int)
        fun clickDelete(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(AppContext.get())
                .inflate(R.layout.item_login_account, parent, false)
        return LoginHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoginHolder) {
            // mList comes from the base class. A map without an "account" key yields null, so the
            // name view gets null text.
            val bean = mList[position]
            //显示账户名称
            holder.nameTv?.text = bean["account"]

            //点击账户
            holder.nameTv?.setOnClickListener {
                accountInterface?.clickPhone(position)
            }

            //删除账户
            holder.deleteIv?.setOnClickListener {
                accountInterface?.clickDelete(position)
            }
        }
    }

    inner class LoginHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView? = itemView.findViewById(R.id.id_account)
        val deleteIv: ImageView? = itemView.findViewById(R.id.id_delete_account)
    }


}
