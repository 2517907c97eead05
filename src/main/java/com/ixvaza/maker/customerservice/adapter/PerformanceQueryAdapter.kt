/*
 * Binds a list of personal trade summary rows into a RecyclerView, one card per
 * PersonalTradeInfoData, or a single placeholder row when the base adapter reports empty data. The
 * caller configures it through setType, setIsShowTriangle and isVisibility before rows are bound.
 * mType picks which labels and sections a card shows, and the triangle flag adds collapsible
 * headers for type "1". Each card hosts a nested PerformanceQueryChildAdapter fed with the row's
 * dataList. Clicks on child rows get the parent's string3 written into them and are then forwarded
 * to the listener given at construction.
 */
package com.ixvaza.maker.customerservice.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoData
import com.ixvaza.maker.customerservice.repository.bean.response.PersonalTradeInfoResponse

/**
 * Row data and emptiness come from BaseRecyclerAdapter through mList and isEmptyData; the activity
 * is kept only as the context for the child layout managers.
 */
class PerformanceQueryAdapter(activity: Activity?, mListener: OnRecycleItemClickListener<PersonalTradeInfoData.Data>)
    : BaseRecyclerAdapter<PersonalTradeInfoData, RecyclerView.ViewHolder>() {
    /**
     * Receives clicks from every nested child list; each child adapter's callback forwards to this
     * listener.
     */
    private var mListener:OnRecycleItemClickListener<PersonalTradeInfoData.Data> = mListener
    private var mActivity: Activity? = null
    /**
     * Chooses the card layout in onBindViewHolder: "1" shows totals with channel breakdowns, "2"
     * new merchants, "3" new members; for null or any other value no labels are set, yet the time
     * text and the child list are still bound.
     */
    private var mType:String?=null
    /**
     * Once set it stays true for the adapter's life, and it only takes effect for type "1".
     */
    private var isShowTriangle:Boolean = false
    /**
     * Passed unchanged to each child adapter on every bind; defaults to "1".
     */
    private var mIsVisibility:String = "1"
    private var personalTradeInfoResponse:PersonalTradeInfoResponse? = null

    init {
        this.mActivity=activity
    }

    override fun getItemCount(): Int {
        // Empty data still yields one row so the placeholder can render; an empty list returns 1,
        // and a three-item list returns 3.
        return if ( isEmptyData ) 1 else mList.size
    }

    /**
     * Only stores the value; it takes effect the next time a row is bound.
     */
    fun setType( type:String){
        this.mType = type
    }

    fun setIsShowTriangle(){
        isShowTriangle = true
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored: the empty flag switches every row to the placeholder type at once.
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Stores the flag handed to each child adapter; it changes no view by itself.
     */
    fun isVisibility( type:String){
        this.mIsVisibility = type
    }

    @SuppressLint("SetTextI18n")
    override
    /**
     * Only MeDevicesHolder rows index mList. The empty holder never reads it, which matters
     * because getItemCount reports 1 even when mList holds nothing.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MeDevicesHolder) {

            var item: PersonalTradeInfoData = mList[position]


            // 1-总交易 2-新增商户 3-新增成员

            when(mType){
                "1"->{
                    // Type "1" fills the headline pair, then three channel blocks from the c*,
                    // gbD* and gbC* fields of the same item.
                    holder.name?.text = "总交易额："
                    holder.amount_tv?.text = item.string
                    holder.name2?.text ="可计酬总交易额："
                    holder.calculation_tv?.text = item.string2
                    //传统pos
                    holder.ct_ll?.visibility = View.VISIBLE
                    holder.ct_djk?.text = item.cDjCardAmount
                    holder.ct_jjk?.text = item.cJjCardAmount
                    holder.ct_ysf?.text = item.cYsfAmount
                    holder.ct_wx?.text = item.cWxAmount
                    holder.ct_zfb?.text = item.cZfbAmount
                    holder.ct_total?.text = item.cActiveSumAmount

                    //国标电签
                    holder.dq_ll?.visibility = View.VISIBLE
                    // dq_ll and these blocks are made visible explicitly because types "2" and "3"
                    // hide dq_ll, and a recycled holder keeps whatever visibility it last had.
                    holder.ct_ll_gbdianqian?.visibility = View.VISIBLE
                    holder.ct_djk_gbdianqian?.text = item.gbDDjCardAmount
                    holder.ct_jjk_gbdianqian?.text = item.gbDJjCardAmount
                    holder.ct_ysf_gbdianqian?.text = item.gbDYsfAmount
                    holder.ct_wx_gbdianqian?.text = item.gbDWxAmount
                    holder.ct_zfb_gbdianqian?.text = item.gbDZfbAmount
                    holder.ct_total_gbdianqian?.text = item.gbDActiveSumAmount
                    // Both GB header rows show the same string3 period as time_tv and ct_time.
                    holder.ct_time_gbdianqian?.text = item.string3

                    //国标pos
                    holder.ct_ll_gbpos?.visibility = View.VISIBLE
                    holder.ct_djk_gbpos?.text = item.gbCDjCardAmount
                    holder.ct_jjk_gbpos?.text = item.gbCJjCardAmount
                    holder.ct_ysf_gbpos?.text = item.gbCYsfAmount
                    holder.ct_wx_gbpos?.text = item.gbCWxAmount
                    holder.ct_zfb_gbpos?.text = item.gbCZfbAmount
                    holder.ct_total_gbpos?.text = item.gbCActiveSumAmount
                    holder.ct_time_gbpos?.text = item.string3

                    // Without the flag no header gets a listener or arrow here, so the sections
                    // keep whatever visibility the layout or an earlier bind left.
                    if (isShowTriangle){
                        val drawable = AppContext.get().resources.getDrawable(R.drawable.open_up)
                        // setCompoundDrawables draws using the drawable's bounds, so the bounds
                        // are set to the minimum size first; a drawable with empty bounds would
                        // not show.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        val drawable2 = AppContext.get().resources.getDrawable(R.drawable.open_left)
                        drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                        // Every header starts in the expanded state with open_up, matching the
                        // sections forced visible just below.
                        holder.time_tv?.setCompoundDrawables(null,null,drawable,null)
                        holder.ct_time?.setCompoundDrawables(null,null,drawable,null)
                        holder.ct_time_gbpos?.setCompoundDrawables(null,null,drawable,null)
                        holder.ct_time_gbdianqian?.setCompoundDrawables(null,null,drawable,null)
                        holder.rv?.visibility = View.VISIBLE
                        holder.rl?.visibility = View.VISIBLE
                        holder.chuantong_info_ll?.visibility = View.VISIBLE
                        holder.gbdianqian_info_ll?.visibility = View.VISIBLE
                        holder.gbpos_info_ll?.visibility = View.VISIBLE
                        // setOnClickListener replaces the listener from any earlier bind, so after
                        // a rebind only closures over the current holder and drawables remain.
                        holder.time_tv?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // rv and rl collapse and expand together, keyed on rv's current
                                // visibility. The first tap hides both and swaps to open_left; the
                                // second restores both with open_up.
                                if (holder.rv?.visibility ==View.VISIBLE) {
                                    holder.rv?.visibility =View.GONE
                                    holder.rl?.visibility =View.GONE
                                    holder.time_tv?.setCompoundDrawables(null,null,drawable2,null)
                                } else {
                                    holder.rv?.visibility = View.VISIBLE
                                    holder.rl?.visibility = View.VISIBLE
                                    holder.time_tv?.setCompoundDrawables(null,null,drawable,null)
                                }
                            }
                        })

                        // ct_time governs only chuantong_info_ll, independent of the outer rv
                        // toggle.
                        holder.ct_time?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (holder.chuantong_info_ll?.visibility ==View.VISIBLE) {
                                    holder.chuantong_info_ll?.visibility =View.GONE
                                    holder.ct_time?.setCompoundDrawables(null,null,drawable2,null)
                                } else {
                                    holder.chuantong_info_ll?.visibility = View.VISIBLE
                                    holder.ct_time?.setCompoundDrawables(null,null,drawable,null)
                                }
                            }
                        })

                        // Toggles gbdianqian_info_ll, the view looked up by id_gbdianqian_info_ll
                        // in the holder.
                        holder.ct_time_gbdianqian?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (holder.gbdianqian_info_ll?.visibility ==View.VISIBLE) {
                                    holder.gbdianqian_info_ll?.visibility =View.GONE
                                    holder.ct_time_gbdianqian?.setCompoundDrawables(null,null,drawable2,null)
                                } else {
                                    holder.gbdianqian_info_ll?.visibility = View.VISIBLE
                                    holder.ct_time_gbdianqian?.setCompoundDrawables(null,null,drawable,null)
                                }
                            }
                        })

                        // Same toggle for gbpos_info_ll. The four headers keep separate state, so
                        // collapsing one leaves the others as they are.
                        holder.ct_time_gbpos?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (holder.gbpos_info_ll?.visibility ==View.VISIBLE) {
                                    holder.gbpos_info_ll?.visibility =View.GONE
                                    holder.ct_time_gbpos?.setCompoundDrawables(null,null,drawable2,null)
                                } else {
                                    holder.gbpos_info_ll?.visibility = View.VISIBLE
                                    holder.ct_time_gbpos?.setCompoundDrawables(null,null,drawable,null)
                                }
                            }
                        })
                    }
                }
                "2"->{
                    // Count-only types show just the headline value. rl, ct_ll and dq_ll are
                    // hidden so no breakdown from a previous bind remains on a reused holder.
                    holder.name?.text = "新增商户："
                    holder.amount_tv?.text = item.string
                    holder.rl?.visibility=View.GONE
                    holder.ct_ll?.visibility = View.GONE
                    holder.dq_ll?.visibility =View.GONE
                }

                "3"->{
                    // Same layout as type "2" with a different label.
                    holder.name?.text = "新增成员："
                    holder.amount_tv?.text = item.string
                    holder.rl?.visibility=View.GONE
                    holder.ct_ll?.visibility = View.GONE
                    holder.dq_ll?.visibility =View.GONE
                }
            }



            // Set for every type after the when block, so headers show the period even without the
            // triangle flag.
            holder.time_tv?.text = item.string3
            holder.ct_time?.text = item.string3

            // A new child adapter is built on every bind, so child state is never carried from one
            // parent row to another.
            val myAdapter = PerformanceQueryChildAdapter(object : OnRecycleItemClickListener<PersonalTradeInfoData.Data> {
                override fun onItemClick(view: View?, position: Int, data: PersonalTradeInfoData.Data?) {
                    // The child must pass non-null data, since !! throws otherwise. The parent
                    // row's string3 is written into that object before the outer listener sees it.
                    data!!.time=item.string3
                    mListener.onItemClick(view, position, data)
                }

            })

            // A fresh vertical manager is created on each bind, using the stored activity as its
            // context.
            holder.rv?.layoutManager =  LinearLayoutManager(this.mActivity,LinearLayoutManager.VERTICAL,false)
            holder.rv?.adapter = myAdapter
            // The flag is applied before replace hands over item.dataList.
            myAdapter.isVisibility(mIsVisibility)
            myAdapter.replace(item.dataList)

        } else if (holder is EmptyView) {
            // Placeholder text for the single empty row.
            holder.emptyTextView.setText("暂无信息")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         val holder:RecyclerView.ViewHolder
        // TYPE_VIEW_HOLDER and any unknown type both inflate the card layout against parent with
        // attachToRoot false. The card picks up the RecyclerView's layout params, and RecyclerView
        // itself adds it later.
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_performance_query, parent, false)
            holder = MeDevicesHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // Inflated with the application context and a null root, so the empty layout's own
            // root layout_ attributes are not resolved against the RecyclerView.
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            holder = EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_performance_query, parent, false)
            holder = MeDevicesHolder(view)
        }
        return holder
    }



    /**
     * Inner class, so each holder keeps a reference to the adapter. Every view is nullable and
     * looked up once at creation. All bind code goes through ?., so an id missing from the layout
     * just leaves that view untouched.
     */
    inner class MeDevicesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val transaction_amount_tv: TextView? = itemView.findViewById(R.id.id_item_performance_query_transaction_amount_tv)
        val time_tv: TextView? = itemView.findViewById(R.id.id_item_performance_query_time_tv)
        val rv: RecyclerView? = itemView.findViewById(R.id.id_item_performance_query_rv)
        val calculation_tv: TextView? = itemView.findViewById(R.id.id_item_performance_query_calculation_tv)
        val name: TextView? =itemView.findViewById(R.id.id_item_performance_query_transaction_amount_name_tv)
        /**
         * Uses the same id as transaction_amount_tv, so both fields refer to one view.
         */
        val amount_tv: TextView? =itemView.findViewById(R.id.id_item_performance_query_transaction_amount_tv)
        val name2: TextView? =itemView.findViewById(R.id.id_item_performance_query_calculation_name_tv)
        /**
         * Toggled together with rv by time_tv, and hidden for the count-only types.
         */
        val rl: RelativeLayout? = itemView.findViewById(R.id.id_item_performance_query_calculation_name_rl)

        var dq_ll: LinearLayout? = itemView.findViewById(R.id.id_item_performance_query_calculation_name_ll)
        var ct_ll: LinearLayout? = itemView.findViewById(R.id.id_item_performance_ct_ll)
        var chuantong_info_ll: LinearLayout? = itemView.findViewById(R.id.id_chuantong_info_ll)//标识传统POS金额是否需要展开

        var ct_djk: TextView? = itemView.findViewById(R.id.id_item_performance_ct_djk)
        var ct_jjk: TextView? = itemView.findViewById(R.id.id_item_performance_ct_jjk)
        var ct_ysf: TextView? = itemView.findViewById(R.id.id_item_performance_ct_ysf)
        var ct_wx: TextView? = itemView.findViewById(R.id.id_item_performance_ct_wx)
        var ct_zfb: TextView? = itemView.findViewById(R.id.id_item_performance_ct_zfb)
        var ct_total: TextView? = itemView.findViewById(R.id.id_item_performance_ct)
        /**
         * Header for the traditional block; when the triangle flag is on, tapping it collapses or
         * expands chuantong_info_ll.
         */
        var ct_time: TextView? = itemView.findViewById(R.id.id_item_performance_query_time_tv_ct)

        //国标POS 字段
        var ct_ll_gbpos: LinearLayout? = itemView.findViewById(R.id.id_item_performance_gbpos_ll)
        var gbdianqian_info_ll: LinearLayout? = itemView.findViewById(R.id.id_gbdianqian_info_ll)

        var ct_djk_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_ct_djk_gbpos)
        var ct_jjk_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_ct_jjk_gbpos)
        var ct_ysf_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_ct_ysf_gbpos)
        var ct_wx_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_ct_wx_gbpos)
        var ct_zfb_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_ct_zfb_gbpos)
        var ct_total_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_ct_gbpos)
        /**
         * Header for the GB POS block; with the triangle flag it toggles gbpos_info_ll.
         */
        var ct_time_gbpos: TextView? = itemView.findViewById(R.id.id_item_performance_query_time_tv_ct_gbpos)
        //国标电签
        var ct_ll_gbdianqian: LinearLayout? = itemView.findViewById(R.id.id_item_performance_gbdianqian_ll)
        var gbpos_info_ll: LinearLayout? = itemView.findViewById(R.id.id_gbpos_info_ll)

        var ct_djk_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_ct_djk_gbdianqian)
        var ct_jjk_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_ct_jjk_gbdianqian)
        var ct_ysf_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_ct_ysf_gbdianqian)
        var ct_wx_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_ct_wx_gbdianqian)
        var ct_zfb_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_ct_zfb_gbdianqian)
        var ct_total_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_ct_gbdianqian)
        /**
         * Header for the GB e-sign block; with the triangle flag it toggles gbdianqian_info_ll.
         */
        var ct_time_gbdianqian: TextView? = itemView.findViewById(R.id.id_item_performance_query_time_tv_ct_gbdianqian)

    }



}
