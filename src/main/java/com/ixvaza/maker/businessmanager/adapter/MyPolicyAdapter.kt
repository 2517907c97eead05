/*
 * Shows a list of DPosFrBean policy rows in a RecyclerView, or a single placeholder row when there
 * is no data. getItemViewType and getItemCount both branch on the base class's isEmptyData, so
 * that case reports exactly one item of the empty type, and otherwise one row per mList entry.
 * onCreateViewHolder builds either a MyPolicyHolder from the policy item layout or the base
 * EmptyView from the shared empty layout. onBindViewHolder then fills whichever holder it
 * receives. MyPolicyHolder resolves its views once when created, so binding only sets text.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter

class MyPolicyAdapter : BaseRecyclerAdapter<CooperationPartnerDetailsBean.PolicyBean.DPosFrBean, RecyclerView.ViewHolder> {


    /**
     * Used only to read string resources while binding; row inflation uses the parent's context
     * instead.
     */
    private var mContext: Context? = null

    constructor(context: Context) {
        this.mContext = context
    }


    /**
     * Must agree with getItemCount: with empty data, position 0 is the only position and it maps
     * to the placeholder holder.
     */
    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
        return TYPE_VIEW_HOLDER
    }


    override fun getItemCount(): Int {
        // The placeholder takes one slot, so an empty list still yields one visible row.
        return if (isEmptyData) 1 else mList.size
    }


    private var isShow: Boolean = false

    fun isShow(isShow: Boolean) {
        this.isShow = isShow
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPolicyHolder) {
            try {

                // position indexes mList directly because this branch runs only for the normal row
                // type, never for the placeholder slot.
                val beanx = mList[position]

                // type picks the heading string: "1" to "5" each map to one string resource, and
                // any other value sets no heading text.
                if(beanx.type=="1"){
                    holder?.nameTv?.setText(mContext?.resources?.getString(R.string.dpos_fr_policy))
                }else if(beanx.type=="2"){
                    holder?.nameTv?.setText(mContext?.resources?.getString(R.string.dpos_activity_policy))
                }else if(beanx.type=="3"){
                    holder?.nameTv?.setText(mContext?.resources?.getString(R.string.mpos_fr_policy))
                }else if(beanx.type=="4"){
                    holder?.nameTv?.setText(mContext?.resources?.getString(R.string.mpos_activity_policy))
                }else if(beanx.type=="5"){
                    holder?.nameTv?.setText(mContext?.resources?.getString(R.string.dp_pos_fr_policy))
                }



                // The labels are looked up on each bind and turned into prefixes: the debit and
                // credit labels get a colon and a space, the cap label only a trailing space.
                val tz = mContext?.resources?.getString(R.string.text_credit_d0)
                val cz = mContext?.resources?.getString(R.string.text_debit_d0)
                val top = mContext?.resources?.getString(R.string.text_top_max)
                val stz = "$tz: "
                val scz = "$cz: "
                val stop = "$top "

                // Each first line is the debit prefix, a rate, three spaces, the cap prefix and an
                // amount in yuan; with bjjd "0.6" and bjjf "20" it reads "<debit>: 0.6   <cap>
                // 20元".
                holder?.policy_tv?.setText(scz+"${beanx.bjjd}   $stop${beanx.bjjf}元")
                holder?.policy_tv2?.setText(stz+"${beanx.bdjd}   $stop${beanx.bdjf}元")//信用卡
                holder?.yl?.setText(scz+"${beanx.ewmjd}    $stop${beanx.ewmjdf}元")
                // This second line has no cap part, only the credit prefix and ewmdd.
                holder?.yl2?.setText(stz+"${beanx.ewmdd}")//银联二维码
                holder?.vip_tv?.setText(scz+"${beanx.vjjd}   $stop${beanx.vjjf}元")
                // vip_tv2 uses the credit prefix (stz), like the other second lines.
                holder?.vip_tv2?.setText(stz+"${beanx.vdjd}")
                // Both ysf lines show rates only, with no cap amount.
                holder?.ysf_tv?.setText(scz+"${beanx.yjjd}")
                holder?.ysf_tv2?.setText(stz+"${beanx.ydjd}")//云闪付
                // wechat and zfb get their raw values with no prefix.
                holder?.wechat?.setText(beanx.wxd)
                holder?.zfb?.setText(beanx.zfd)
                // The fee line joins a fixed label, fj and the yuan unit.
                holder?.otherTv?.setText("提现服务费:" + beanx.fj + "元")

            } catch (e: Exception) {}


        } else if (holder is BaseRecyclerAdapter.EmptyView) {
            // The placeholder always shows the same fixed text.
            holder.emptyTextView.setText("暂无记录")
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The final else inflates the normal row too, so an unexpected view type still gets a
        // MyPolicyHolder.
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_policy, parent, false)
            return MyPolicyHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated from the application context with a null parent, so the XML root's layout
            // width and height are not applied against the RecyclerView.
            val emptyview = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return BaseRecyclerAdapter.EmptyView(emptyview)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_my_policy, parent, false)
            return MyPolicyHolder(view)
        }
    }


    /**
     * Looks up every view of the item layout once by id; a missing id gives null, and the ?. calls
     * in binding then skip that view.
     */
    inner class MyPolicyHolder : RecyclerView.ViewHolder {

        val nameTv: TextView?
        val policy_name: TextView?
        val policy_tv: TextView?
        val policy_tv2: TextView?
        val policy_tv3: TextView?

        val vip_tv: TextView?
        val vip_tv2: TextView?
        val vip_tv3: TextView?

        val modify_rate: TextView?// 修改 按钮
        val my_vip_name_rl: RelativeLayout?//vip 布局
        val ysf_name_tv: TextView?
        val ysf_tv: TextView?
        val ysf_tv2: TextView?
        val wechat: TextView?
        val zfb: TextView?
        val yl: TextView?
        val yl2: TextView?
        val wechat_ll: LinearLayout?
        val zfb_ll: LinearLayout?
        val yl_ll: RelativeLayout?
        val otherTv: TextView?

        constructor(itemView: View) : super(itemView) {
            nameTv = itemView.findViewById(R.id.item_my_policy_tv) as TextView?
            policy_name = itemView.findViewById(R.id.my_policy_name_tv) as TextView?

            policy_tv = itemView.findViewById(R.id.my_policy_tv) as TextView?
            policy_tv2 = itemView.findViewById(R.id.my_policy_tv2) as TextView?
            policy_tv3 = itemView.findViewById(R.id.my_policy_tv3) as TextView?

            vip_tv = itemView.findViewById(R.id.my_vip_tv) as TextView?
            vip_tv2 = itemView.findViewById(R.id.my_vip_tv2) as TextView?
            vip_tv3 = itemView.findViewById(R.id.my_vip_tv3) as TextView?

            modify_rate = itemView.findViewById(R.id.item_my_policy_modify_rate) as TextView?

            my_vip_name_rl = itemView.findViewById(R.id.my_vip_name_rl) as RelativeLayout?
            ysf_name_tv = itemView.findViewById(R.id.my_policy_ysf_name_tv) as TextView?
            ysf_tv = itemView.findViewById(R.id.my_policy_ysf_tv) as TextView?
            ysf_tv2 = itemView.findViewById(R.id.my_policy_ysf_tv2) as TextView?
            wechat = itemView.findViewById(R.id.my_policy_wechat_name_tv) as TextView?
            zfb = itemView.findViewById(R.id.my_policy_zfb_name_tv) as TextView?
            yl = itemView.findViewById(R.id.my_policy_yl_name_tv) as TextView?
            yl2 = itemView.findViewById(R.id.my_policy_yl_name_tv2) as TextView?
            wechat_ll = itemView.findViewById(R.id.my_policy_wechat_name_ll) as LinearLayout?
            zfb_ll = itemView.findViewById(R.id.my_policy_zfb_name_ll) as LinearLayout?
            yl_ll = itemView.findViewById(R.id.my_policy_yl_name_ll) as RelativeLayout?
            otherTv = itemView.findViewById(R.id.my_policy_other_name_tv) as TextView?


        }

    }

}
