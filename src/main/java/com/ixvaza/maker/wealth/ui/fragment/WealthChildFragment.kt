/*
 * Shows one period's wealth list in a two-column grid and, above it, agent totals per achievement
 * stage. newInstance puts type and posType in the arguments and onCreate reads them back. init
 * builds a WealthPresenter holding weak references to this fragment as both view interfaces, so
 * results return through setWealthData and setData(Any). lazyLoad sends the first list and curve
 * requests, while pull-to-refresh and setData(String?, Int?) request the list again, and
 * mTodayDate carries the chosen date between these paths.
 */
package com.ixvaza.maker.wealth.ui.fragment

import android.arch.lifecycle.LifecycleObserver
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.uikit.widget.DateTimeUtils
import com.ixvaza.maker.wealth.adapter.WealthAdapter
import com.ixvaza.maker.wealth.presenter.WealthPresenter
import com.ixvaza.maker.wealth.repository.bean.StandardCurveBean
import com.ixvaza.maker.wealth.repository.bean.Wealth
import com.ixvaza.maker.wealth.repository.bean.request.StandardRequest
import com.ixvaza.maker.wealth.view.WealthCurveIView
import com.ixvaza.maker.wealth.view.WealthIView

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

class WealthChildFragment : BaseFragment() , WealthIView , OnRecycleItemClickListener<Wealth> , WealthCurveIView{

    /**
     * Date sent with list requests: null until setData or the first refresh stores one, and the
     * empty string is what non-daily pages send.
     */
    private var mTodayDate:String? = null

    val simpDataFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd")

    private var mAdapter:WealthAdapter? = null
    private var mPresenter:WealthPresenter? = null

    private var type:Int? = 1

    private var posType:String? = null

    companion object {

        /**
         * The type must be non-null, since the !! throws otherwise; both values go into the
         * arguments bundle and are read back in onCreate.
         */
        fun newInstance(type:Int?, posType:String?):WealthChildFragment {
            val fragment = WealthChildFragment()
            val bundle = Bundle()
            bundle.putInt("type",type!!)
            bundle.putString("posType",posType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_wealth_child_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")
        posType = arguments?.getString("posType")
    }

    override fun init(view: View) {
        // The presenter gets weak references to this fragment as list view and as curve view, and
        // is added to the fragment's lifecycle right after it is built.
        mPresenter = WealthPresenter(this,WeakReference<WealthIView>(this),WeakReference<WealthCurveIView>(this))
        lifecycle.addObserver(mPresenter!! as LifecycleObserver)
        mAdapter = WealthAdapter(this)
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_wealth_child_recycler_view)?.run {
            layoutManager = activity?.let { GridLayoutManager(it,2) }
        }
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_wealth_child_recycler_view)?.run {
            adapter = mAdapter
        }
        this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_wealth_child_smart_refresh_layout)?.run {
            setOnRefreshListener(object :OnRefreshListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh reloads the date setData stored earlier, or the date the
                    // initial load used when none was stored.
                    mTodayDate = mTodayDate ?: if (type == 2) simpDataFormat.format(DateTimeUtils.getLastDayDate()) else ""
                    mPresenter?.getWealthData(type,mTodayDate)
                }

            })
        }
    }

    /**
     * Called by the parent tab container. It always records the date and type, even when no
     * request follows, so a later pull-to-refresh reuses them. Example: setData("", 2) swaps the
     * empty string for yesterday in yyyy-MM-dd form and loads it, while setData(null, 2) takes the
     * second branch and requests with null.
     */
    fun setData(todayDate: String?, type: Int?) {
        this.mTodayDate = todayDate
        this.type = type
        // Only the daily view reloads here; an empty date falls back to yesterday
        if(type ==2 && "" == todayDate) {
            mTodayDate = simpDataFormat?.format(DateTimeUtils.getLastDayDate())
            mPresenter?.getWealthData(type, mTodayDate)
        }else if(type ==2 && "" != todayDate){
            mPresenter?.getWealthData(type, mTodayDate)
        }
    }


    override fun onItemClick(view: View?, position: Int, data: Wealth?) {

    }

    override fun data() {
        if(isVisible && isInitial) {
            userVisibleHint = true
        }
    }

    /**
     * First load, only once initialised and visible: the daily page (type 2) asks for yesterday's
     * list and the others send an empty date. The curve request then goes out with posType fixed
     * to "4" and type as text, so type 3 becomes "3".
     */
    override fun lazyLoad() {
        if(!isInitial || !isVisible) return
        if(type == 2) {
            mPresenter?.getWealthData(type,simpDataFormat?.format(DateTimeUtils.getLastDayDate()))
        }else {
            mPresenter?.getWealthData(type,"")
        }

        var request = StandardRequest()
        request.posType = "4"
        request.type = type.toString()

        mPresenter?.getStandardCurve(request)
    }

    /**
     * Presenter callback for the list: it stops the refresh indicator, then sets the adapter's
     * type before replace hands over the new rows.
     */
    override fun setWealthData(list: MutableList<Wealth>) {
        view?.findViewById<SmartRefreshLayout>(R.id.id_fragment_wealth_child_smart_refresh_layout)?.finishRefresh()
        mAdapter?.type = type.toString()
        mAdapter?.replace(list)
    }

    /**
     * Presenter callback for the curve; the cast throws for any other type. Each entry overwrites
     * the total view with its agentCount, so the last entry's value stays shown. Entries with
     * stage "1", "2" or "3" fill the matching view and other stages are ignored. A null list
     * changes nothing.
     */
    override fun setData(data:Any) {
        val bean: StandardCurveBean = data as StandardCurveBean
        bean.getDataList?.let {
            for (data in it){
                view?.findViewById<TextView>(R.id.id_fragment_wealth_total_number)?.run {
                    text = data.agentCount
                }
                if("1" == data.achievementStage){
                    view?.findViewById<TextView>(R.id.id_fragment_wealth_standard_one_total_number)?.run{
                        text = data.count
                    }
                }else if("2" == data.achievementStage){
                    view?.findViewById<TextView>(R.id.id_fragment_wealth_standard_two_total_number)?.run{
                        text = data.count
                    }
                }else if("3" == data.achievementStage){
                    view?.findViewById<TextView>(R.id.id_fragment_wealth_standard_three_total_number)?.run{
                        text = data.count
                    }
                }
            }
        }
    }
}
