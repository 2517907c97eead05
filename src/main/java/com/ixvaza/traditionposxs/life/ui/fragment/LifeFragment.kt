/*
 * Runs the life module's home tab: a horizontally paged menu grid with a page indicator, a city
 * picker and one coupon entry. data() creates LifePresenter, requests the menu and registers the
 * presenter as a lifecycle observer. The presenter calls back setLifeMenuData and setLifeItemData.
 * The city chosen in the dialog is stored in area and areas, and both are sent along with
 * fineClass when a menu entry opens LifeChildActivity. The coupon row opens
 * LifeChildDetailsActivity only after setLifeItemData has stored a non-null item. onDestroy also
 * calls the presenter's unObservable.
 */
package com.ixvaza.traditionposxs.life.ui.fragment

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.component.common.base.manager.HorizontalPageLayoutManager
import com.ixvaza.maker.component.common.base.manager.PagingScrollHelper
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.PageIndicatorView
import com.ixvaza.maker.uikit.widget.bean.CityBean
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.common.api.CommonApi
import com.ixvaza.traditionposxs.life.adapter.LifeMuenAdapter
import com.ixvaza.traditionposxs.life.presenter.LifePresenter
import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild
import com.ixvaza.traditionposxs.life.repository.bean.LifeMenu
import com.ixvaza.traditionposxs.life.ui.activity.LifeChildActivity
import com.ixvaza.traditionposxs.life.ui.activity.LifeChildDetailsActivity
import com.ixvaza.traditionposxs.life.view.LifeIView
import java.lang.ref.WeakReference

class LifeFragment : BaseFragment() ,
        LifeIView,
        OnRecycleItemClickListener<LifeMenu>,
        PagingScrollHelper.onPageChangeListener{

    private val citys: Array<String> = arrayOf("厦门市", "大连市", "宁波市", "青岛市", "深圳市")

    private var mPresenter: LifePresenter? = null
    private var mAdapter: LifeMuenAdapter? = null
    /**
     * Attached to the menu RecyclerView in init; it reports page changes to onPageChange and
     * supplies pageCount for the indicator.
     */
    internal var scrollHelper = PagingScrollHelper()
    /**
     * Holds the last item from setLifeItemData. It stays null until then, or when the presenter
     * reports none, and while it is null the coupon row does nothing.
     */
    var lifeChild : LifeListChild? = null
    override fun layoutID(): Int {
        return R.layout.sqf_fragment_life_layout
    }

    override fun init(view: View?) {
        mAdapter = LifeMuenAdapter(this)
        val manager = HorizontalPageLayoutManager(2,5)
        requireView().findViewById<RecyclerView>(R.id.id_fragment_life_view)?.layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.id_fragment_life_view)?.isHorizontalScrollBarEnabled = true
        requireView().findViewById<RecyclerView>(R.id.id_fragment_life_view)?.adapter = mAdapter
        // The helper is attached only after the layout manager and adapter are set.
        // updateLayoutManger runs last so that it sees the paged manager.
        scrollHelper.setUpRecycleView(requireView().findViewById<RecyclerView>(R.id.id_fragment_life_view))
        scrollHelper.setOnPageChangeListener(this)
        scrollHelper.updateLayoutManger()
        // init calls initListener itself, after the views above are set up, because the listeners
        // look up views through requireView.
        initListener()
    }

    fun initListener(){
        requireView()!!.findViewById<TextView>(R.id.id_fragment_life_location_text)?.setOnClickListener {
            openChoiceCity()
        }
        requireView().findViewById<RelativeLayout>(R.id.id_fragment_life_coupon_layout)?.setOnClickListener {
            // Taps are ignored until an item has arrived.
            if (lifeChild == null)return@setOnClickListener
            startActivity(Intent(this@LifeFragment.mActivity , LifeChildDetailsActivity :: class.java).putExtra("lifeChild" , lifeChild).putExtra("operateType" , 1))
        }
    }

    override fun data() {
        mPresenter = LifePresenter(this, WeakReference<LifeIView>(this))
        mPresenter?.getLifeMenuData()
        // As in the MCC screen, the elvis throw cannot fire, because mPresenter was just assigned.
        lifecycle.addObserver(mPresenter?:throw NullPointerException())
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMenu?) {
        // area and areas stay null until a city is chosen, and fineClass is null if data is null,
        // so LifeChildActivity can receive null extras.
        startActivity(Intent(mActivity , LifeChildActivity :: class.java).putExtra("fineClass" ,data?.fineClass).putExtra("area",area).putExtra("areas",areas))
    }

    override fun onPageChange(index: Int) {
        // Keeps the indicator in step with the page the helper snapped to.
        requireView().findViewById<PageIndicatorView>(R.id.indicator)?.setSelectedPage(index)
    }

    override fun setLifeMenuData(list: List<LifeMenu>?) {
        mAdapter?.replace(list)
        // Jumps back to the first page after the list is replaced, so the position matches a newly
        // initialised indicator.
        scrollHelper.scrollToPosition(0)
        // The post defers the check until after the RecyclerView's pending layout, so pageCount
        // reflects the new list. With a single page the indicator is not initialised.
        requireView().findViewById<RecyclerView>(R.id.id_fragment_life_view).post {
            if (scrollHelper.pageCount > 1) {
                requireView().findViewById<PageIndicatorView>(R.id.indicator)?.initIndicator(scrollHelper.pageCount)
            }
        }
    }

    override fun setLifeItemData(lifeCircle: LifeListChild?) {
        // The item is stored even when null, so a later null report clears the coupon target as
        // well as resetting the title to the tips text.
        lifeChild = lifeCircle
        if (lifeCircle != null){
            requireView().findViewById<TextView>(R.id.id_fragment_life_item_title)?.text = lifeCircle?.name
        }else{
            requireView().findViewById<TextView>(R.id.id_fragment_life_item_title)?.text = resources.getString(R.string.sqf_text_coupon_tips)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy in addition to the lifecycle registration made in data().
        mPresenter?.unObservable()
    }

    private fun openChoiceCity(){
        // With no cached city list, the city data is fetched and this method runs again when
        // loading finishes; an empty list is reported and not fetched again.
        val cityList = SettingPreference.getCityList()
        if (VerifyUtils.isNullOrEmpty(cityList)){
            CommonApi.getCityDatas(this.mActivity, object : LoadListener {
                // The loaded object is ignored. The retry reads the city list from
                // SettingPreference again.
                override fun onLoadFinish(o: Any?) {
                    openChoiceCity()
                }
            })
            return
        }

        CityOptionDialog(mActivity , resources.getString(R.string.sqf_text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener{
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        // Only the first two levels are kept for later requests. The third level
                        // appears only in the location label.
                        area = options1?.name
                        areas = options2?.name
                        // The label joins the three selected names with no separator.
                        requireView()!!.findViewById<TextView>(R.id.id_fragment_life_location_text)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(cityList).show()
    }

    /**
     * These are declared after their use, which Kotlin allows. Only the city dialog's listener
     * writes them.
     */
    private var area : String? = null
    private var areas : String? = null
}
