/*
 * Lists saved account names so the user can switch to one or, in edit mode, remove one. Each name
 * is a key in a token map that UserPreference stores as JSON. Tapping a row outside edit mode
 * applies that name's token and restarts MainActivity. The delete icon removes the entry from both
 * the stored map and the shown list. The signed-in user's name gets the check mark outside edit
 * mode and never gets a delete icon.
 */
package com.ixvaza.maker.mine.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.util.JsonUtils
import com.ixvaza.maker.kernel.data.storage.UserPreference
import com.ixvaza.maker.main.ui.MainActivity

/**
 *
 *切换账号列表适配器
 *
 */
class SwitchLoginAdapter(context: Context) : BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * Decides which icons each row shows and whether tapping a row switches accounts.
     */
    private var isEdit: Boolean = false

    init {
        mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.switch_login_item, parent, false)
        return SwitchLoginHolder(view)
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * icons until they are rebound.
     */
    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SwitchLoginHolder) {
            val data = mList[position]
            holder.nameTv?.setText(data)

            if (isEdit) {
                holder.select_iv?.setVisibility(View.GONE)
                // A name equal to the signed-in user's adminName never shows a delete icon, so
                // only other saved accounts can be removed.
                if (data == UserPreference.getUser()?.adminName) {
                    holder.delete_iv?.setVisibility(View.GONE)

                } else {
                    holder.delete_iv?.setVisibility(View.VISIBLE)
                }
            } else {
                // Outside edit mode only the signed-in account carries the check mark; for
                // example, with saved names A and B and A signed in, only A's row shows it.
                if (data == UserPreference.getUser()?.adminName) {
                    holder.select_iv?.setVisibility(View.VISIBLE)
                } else {
                    holder.select_iv?.setVisibility(View.GONE)
                }
                holder.delete_iv?.setVisibility(View.GONE)
            }
            holder.select_rl?.let {
                it.setOnClickListener {
                    // Taps in edit mode do nothing; outside it, the row's saved token is applied
                    // and the main screen restarts in a fresh task, clearing the back stack.
                    if (!isEdit) {
                        //点击item后跳到主页
                        val map = JsonUtils.JsonToMap(UserPreference.getTokenList())
                        // The tapped name is looked up in the parsed token map, and the result is
                        // stored as the active token before the main screen opens.
                        UserPreference.putToken(map[data])
                        val mainIntent = Intent(mContext, MainActivity::class.java)
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        mContext?.startActivity(mainIntent)
                    }
                }
            }

            holder.delete_iv?.let {
                it.setOnClickListener {


                    // Deletion rewrites the whole stored map: it is parsed from JSON, the entry
                    // keyed by this name is dropped, and the map is serialized back.
                    val map = JsonUtils.JsonToMap(UserPreference.getTokenList())
                    map!!.remove(data)
                    UserPreference.putTokenList(JsonUtils.mapToJson(map))

                    // position is the value captured when this row was bound. notifyDataSetChanged
                    // rebinds every row, so the remaining listeners capture their new positions.
                    mList!!.removeAt(position)
                    notifyDataSetChanged()

                }
            }
        }

    }

    inner class SwitchLoginHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView? = itemView.findViewById(R.id.switch_login_item_phone)
        val select_iv: ImageView? = itemView.findViewById(R.id.switch_login_item_select_iv)
        val delete_iv: ImageView? = itemView.findViewById(R.id.switch_login_item_delete_iv)
        val select_rl: RelativeLayout? = itemView.findViewById(R.id.switch_login_item_select_rl)

    }
}
