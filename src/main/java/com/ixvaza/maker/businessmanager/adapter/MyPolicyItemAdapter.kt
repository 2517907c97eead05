/*
 * Binds ListChild entries into item_my_policy_item rows, using a type number fixed at construction
 * to choose which text fields are filled. getItemViewType and getItemCount are not overridden
 * here, so the base class decides when the placeholder appears. The normal type and any unknown
 * type get a MyPolicyItemHolder, and TYPE_EMPTY_VIEW_HOLDER gets the base EmptyView with a fixed
 * message.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class MyPolicyItemAdapter : BaseRecyclerAdapter<ListChild, RecyclerView.ViewHolder>{

    private var mContext: Context? = null

    /**
     * Selects the binding: 1 fills name and key; 2 and 3 also copy key into tv, keyTv2 and keyTv3;
     * any other value, including the default 0, fills nothing.
     */
    private var mType:Int?=0

    /**
     * mType is set only here, so every row of one adapter is bound the same way.
     */
    constructor(context: Context,type:Int){
        this.mContext = context
        this.mType=type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_policy_item, parent, false)
            return MyPolicyItemHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val emptyview = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyview)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_policy_item, parent, false)
            return MyPolicyItemHolder(view)
        }

    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyPolicyItemHolder) {

            // Only item holders read mList; the EmptyView branch below needs no data.
            val bean = mList.get(position)

            if(mType!=null&&mType==1){
                holder?.nameTv?.setText(bean.name)
                holder?.keyTv?.setText(bean.key)

            }else if(mType!=null&&mType==2){
                // Types 2 and 3 write the same key string into four views.
                holder?.nameTv?.setText(bean.name)
                holder?.keyTv?.setText(bean.key)
                holder?.tv?.setText(bean.key)
                holder?.keyTv2?.setText(bean.key)
                holder?.keyTv3?.setText(bean.key)

            }else if(mType!=null&&mType==3){
                holder?.nameTv?.setText(bean.name)
                holder?.keyTv?.setText(bean.key)
                holder?.tv?.setText(bean.key)
                holder?.keyTv2?.setText(bean.key)
                holder?.keyTv3?.setText(bean.key)
            }

        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            holder.emptyTextView.setText("暂无记录")
        }
    }

    /**
     * Looks up each view once by id; a missing id gives null, and binding skips it through ?.
     * calls.
     */
    inner class MyPolicyItemHolder : RecyclerView.ViewHolder {

        val nameTv:TextView?
        val keyTv:TextView?
        val tv:TextView?

        val keyTv2:TextView?
        val keyTv3:TextView?


        constructor(itemView: View) : super(itemView) {
            nameTv = itemView.findViewById(R.id.item_my_policy_item_name) as TextView?
            keyTv = itemView.findViewById(R.id.item_my_policy_item_key) as TextView?
            tv = itemView.findViewById(R.id.item_my_policy_item_tv) as TextView?
            keyTv2 = itemView.findViewById(R.id.item_my_policy_item_key2) as TextView?
            keyTv3 = itemView.findViewById(R.id.item_my_policy_item_key3) as TextView?
        }

    }

}
