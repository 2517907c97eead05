/*
 * Shows a dashboard of personal and team business figures and routes taps on its tiles to detail
 * screens. init creates the presenter, registers it as a lifecycle observer, wires the click and
 * pull-to-refresh listeners, then calls request for the first load. request asks the presenter for
 * a CustomerServiceDetalisResponse and copies its geRen, tuanDuiNew, tuanDui and buyNums groups
 * into text views, then stops the refresh animation. Taps either go through onClick, which maps
 * each tile id to an activity and a "merchantType" extra, or through anonymous listeners that
 * first open a bottom dialog.
 */
package com.ixvaza.maker.customerservice.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseFragment
import com.ixvaza.maker.customerservice.presenter.CustomerServicePresenter
import com.ixvaza.maker.customerservice.repository.bean.response.CustomerServiceDetalisResponse
import com.ixvaza.maker.customerservice.ui.activity.MachinePurchaseActivity
import com.ixvaza.maker.customerservice.ui.activity.PerformanceQueryActivity
import com.ixvaza.maker.customerservice.ui.activity.TeamTransactionVolumeActivity
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.PublicBottomDialog
import com.ixvaza.maker.uikit.widget.TeamFilterDialog

/**
 * The fragment is its own click listener for the tiles registered with setOnClickListener(this);
 * the purchase tiles and the refresh layout use separate anonymous listeners.
 */
class CustomerServiceChildFragment: BaseFragment(), View.OnClickListener {

    /**
     * Stays null until init runs; request uses a safe call, so calling it before init does
     * nothing.
     */
    var presenter: CustomerServicePresenter? = null

    override fun layoutID(): Int = R.layout.customer_service_child_fragment

    /**
     * The order matters: the presenter must exist before request, or the first load is skipped
     * silently by the safe call.
     */
    override fun init(view: View) {
        presenter = CustomerServicePresenter(this)
        // Registering the presenter with the fragment's lifecycle lets it receive the fragment's
        // lifecycle events.
        lifecycle.addObserver(presenter!!)
        initListener()
        request()
    }

    fun initListener() {
        // Every lookup uses a safe call, so an id missing from the inflated layout leaves that
        // tile without a listener instead of failing.
        view.findViewById<LinearLayout>(R.id.id_personal_new_add_ll)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.id_personal_effective_turnover_ll)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.id_personal_new_add_member_ll)?.setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.id_personal_total_turnover_rl)?.setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.id_team_total_turnover_rl)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.id_team_effective_turnover_ll)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.id_team_effective_add_merchant)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.id_team_effective_add_member)?.setOnClickListener(this)

        // Each of the four purchase tiles opens a PublicBottomDialog with two labelled options and
        // an empty third argument. The option picked is passed on unchanged as the "types" extra
        // to MachinePurchaseActivity.
        view.findViewById<LinearLayout>(R.id.id_machine_purchase_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog: PublicBottomDialog = PublicBottomDialog("线上总数量", "线下总数量", "")
                dialog.setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener {
                    override fun onClickButton(type: String?) {
                        val bundle: Bundle = Bundle()
                        bundle.putString("types", type)
                        openActivity(MachinePurchaseActivity::class.java, bundle)
                    }
                })
                // The dialog is shown through the fragment's fragment manager under the tag "DF",
                // the same tag every dialog in this fragment uses.
                dialog.show(fragmentManager, "DF")
            }
        })

        view.findViewById<LinearLayout>(R.id.id_team_total_purchases_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog: PublicBottomDialog = PublicBottomDialog("线上总数量", "线下总数量", "")
                dialog.setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener {
                    override fun onClickButton(type: String?) {
                        val bundle: Bundle = Bundle()
                        bundle.putString("types", type)
                        openActivity(MachinePurchaseActivity::class.java, bundle)
                    }
                })
                dialog.show(fragmentManager, "DF")
            }
        })
        view.findViewById<LinearLayout>(R.id.id_team_member_purchases_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog: PublicBottomDialog = PublicBottomDialog("线上总数量", "线下总数量", "")
                dialog.setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener {
                    override fun onClickButton(type: String?) {
                        val bundle: Bundle = Bundle()
                        bundle.putString("types", type)
                        openActivity(MachinePurchaseActivity::class.java, bundle)
                    }
                })
                dialog.show(fragmentManager, "DF")
            }
        })
        view.findViewById<LinearLayout>(R.id.id_personal_total_purchases_ll)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog: PublicBottomDialog = PublicBottomDialog("线上总数量", "线下总数量", "")
                dialog.setBottomDialogListener(object : PublicBottomDialog.BottomDialogDialogListener {
                    override fun onClickButton(type: String?) {
                        val bundle: Bundle = Bundle()
                        // Of the four purchase tiles, only this personal one also sends "type" =
                        // "2" alongside "types".
                        bundle.putString("type", "2")
                        bundle.putString("types", type)
                        openActivity(MachinePurchaseActivity::class.java, bundle)
                    }
                })
                dialog.show(fragmentManager, "DF")
            }
        })

        // A pull-to-refresh reruns the same request as the first load. The indicator is stopped
        // only in the load callback, after the views are filled.
        view
                .findViewById<SmartRefreshLayout>(R.id.id_activity_customer_service_fragment_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(it: RefreshLayout) {
                        request()
                    }
                })
    }

    /**
     * Results come back asynchronously through the LoadListener, so the view updates below run in
     * onLoadFinish and not when request returns.
     */
    fun request() {
        presenter?.getCustomerServiceDetalis(object : LoadListener {
            override fun onLoadFinish(response: Any?) {
                // The presenter is expected to hand back a CustomerServiceDetalisResponse here.
                // Kotlin's as throws if the response is null or of another type, and in that case
                // none of the views below are updated.
                val data: CustomerServiceDetalisResponse = response as CustomerServiceDetalisResponse
                // Each of the three groups feeds four views: geRen fills the personal_ views,
                // tuanDuiNew fills the team_ views, and tuanDui fills the unprefixed ones. When a
                // group is null the text is set to null, which a TextView shows as empty.
                view.findViewById<TextView>(R.id.id_personal_total_turnover_tv)?.setText(if (data?.geRen == null) null else data?.geRen?.sumAmount)
                view.findViewById<TextView>(R.id.id_personal_effective_turnover_tv)?.setText(if (data?.geRen == null) null else data?.geRen?.activeSumAmount)
                view.findViewById<TextView>(R.id.id_personal_new_add_tv)?.setText(if (data?.geRen == null) null else data?.geRen?.merAcount)
                view.findViewById<TextView>(R.id.id_personal_new_add_member_tv)?.setText(if (data?.geRen == null) null else data?.geRen?.agentCount)

                view.findViewById<TextView>(R.id.id_team_total_turnover_tv)?.setText(if (data?.tuanDuiNew == null) null else data?.tuanDuiNew?.sumAmount)
                view.findViewById<TextView>(R.id.id_team_effective_turnover_tv)?.setText(if (data?.tuanDuiNew == null) null else data?.tuanDuiNew?.activeSumAmount)
                view.findViewById<TextView>(R.id.id_team_new_add_tv)?.setText(if (data?.tuanDuiNew == null) null else data?.tuanDuiNew?.merAcount)
                view.findViewById<TextView>(R.id.id_team_new_add_member_tv)?.setText(if (data?.tuanDuiNew == null) null else data?.tuanDuiNew?.agentCount)

                view.findViewById<TextView>(R.id.id_total_turnover_tv)?.setText(if (data?.tuanDui == null) null else data?.tuanDui?.sumAmount)
                view.findViewById<TextView>(R.id.id_effective_turnover_tv)?.setText(if (data?.tuanDui == null) null else data?.tuanDui?.activeSumAmount)
                view.findViewById<TextView>(R.id.id_new_add_tv)?.setText(if (data?.tuanDui == null) null else data?.tuanDui?.merAcount)
                view.findViewById<TextView>(R.id.id_new_add_member_tv)?.setText(if (data?.tuanDui == null) null else data?.tuanDui?.agentCount)

                // The agent and merchant counts come only from geRen. A null count becomes "0",
                // then a newline and a fixed label are appended so the number sits above its
                // label. For example, an agentCount of "12" is shown as "12", a line break, and
                // the label.
                view.findViewById<TextView>(R.id.agent_cumulative_tv)?.setText((if(data?.geRen?.agentCount == null) "0" else data?.geRen?.agentCount) + "\n累计")
                view.findViewById<TextView>(R.id.agent_authentication_tv)?.setText((if(data?.geRen?.agentNotActive == null) "0" else data?.geRen?.agentNotActive) + "\n未实名")
                view.findViewById<TextView>(R.id.agent_active_tv)?.setText((if(data?.geRen?.agentActiveNum == null) "0" else data?.geRen?.agentActiveNum) + "\n活跃")
                view.findViewById<TextView>(R.id.agent_silent_tv)?.setText((if(data?.geRen?.agentSilentNum == null) "0" else data?.geRen?.agentSilentNum) + "\n沉默")

                view.findViewById<TextView>(R.id.merchants_cumulative_tv)?.setText((if(data?.geRen?.merAcount == null) "0" else data?.geRen?.merAcount) + "\n累计")
                view.findViewById<TextView>(R.id.merchants_authentication_tv)?.setText((if(data?.geRen?.merNotActive == null) "0" else data?.geRen?.merNotActive) + "\n未实名")
                view.findViewById<TextView>(R.id.merchants_active_tv)?.setText((if(data?.geRen?.merActiveNum == null) "0" else data?.geRen?.merActiveNum) + "\n活跃")
                view.findViewById<TextView>(R.id.merchants_silent_tv)?.setText((if(data?.geRen?.merSilentNum == null) "0" else data?.geRen?.merSilentNum) + "\n沉默")

                // The purchase totals come from buyNums with the same "0" fallback but no label
                // appended. A null buyNums also yields "0" through the safe call.
                view.findViewById<TextView>(R.id.id_team_total_purchases_tv)?.setText(if (data?.buyNums?.allNum == null) "0" else data?.buyNums?.allNum)
                view.findViewById<TextView>(R.id.id_personal_total_purchases_tv)?.setText(if (data?.buyNums?.myNum == null) "0" else data?.buyNums?.myNum)
                view.findViewById<TextView>(R.id.id_team_member_purchases_tv)?.setText(if (data?.buyNums?.teamNum == null) "0" else data?.buyNums?.teamNum)

                // Runs on every load, whether or not a refresh was in progress.
                view.findViewById<SmartRefreshLayout>(R.id.id_activity_customer_service_fragment_refresh_layout)?.finishRefresh()
            }
        })
    }

    /**
     * Dispatches by view id. Personal tiles open PerformanceQueryActivity and team tiles open
     * TeamTransactionVolumeActivity. Both use the same "merchantType" codes: "1" for the
     * effective-turnover tiles, "2" for the new-merchant tiles, "3" for the new-member tiles. Ids
     * not matched here, such as the purchase tiles, fall through without action.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.id_personal_new_add_ll) {
            val bundle: Bundle = Bundle()
            bundle.putString("merchantType", "2")
            openActivity(PerformanceQueryActivity::class.java, bundle)
        } else if (v?.id == R.id.id_personal_effective_turnover_ll) {
            val bundle: Bundle = Bundle()
            bundle.putString("merchantType", "1")
            openActivity(PerformanceQueryActivity::class.java, bundle)
        } else if (v?.id == R.id.id_personal_new_add_member_ll) {
            val bundle: Bundle = Bundle()
            bundle.putString("merchantType", "3")
            openActivity(PerformanceQueryActivity::class.java, bundle)
        } else if (v?.id == R.id.id_team_effective_turnover_ll) {
            val bundle: Bundle = Bundle()
            bundle.putString("merchantType", "1")
            openActivity(TeamTransactionVolumeActivity::class.java, bundle)
        } else if (v?.id == R.id.id_team_effective_add_merchant) {
            val bundle: Bundle = Bundle()
            bundle.putString("merchantType", "2")
            openActivity(TeamTransactionVolumeActivity::class.java, bundle)
        } else if (v?.id == R.id.id_team_effective_add_member) {
            val bundle: Bundle = Bundle()
            bundle.putString("merchantType", "3")
            openActivity(TeamTransactionVolumeActivity::class.java, bundle)
        } else if (v?.id == R.id.id_personal_total_turnover_rl) {
            // The personal total-turnover tile offers three choices in a TeamFilterDialog instead
            // of navigating directly.
            val dialog: TeamFilterDialog = TeamFilterDialog()
            dialog.setText("个人业绩","新增商户","新增成员")

            dialog.setBottomDialogListener(object : TeamFilterDialog.BottomDialogListener {
                override fun onClickSelect(data: String?) {
                    // The dialog's selection string is mapped to a merchantType code: "" → "1",
                    // "1" → "2", "0" → "3". Any other value, including null, matches no branch and
                    // opens nothing.
                    when(data) {
                        "" -> {
                            val bundle: Bundle = Bundle()
                            bundle.putString("merchantType", "1")
                            openActivity(PerformanceQueryActivity::class.java, bundle)
                        }
                        "1" -> {
                            val bundle: Bundle = Bundle()
                            bundle.putString("merchantType", "2")
                            openActivity(PerformanceQueryActivity::class.java, bundle)
                        }
                        "0" -> {
                            val bundle: Bundle = Bundle()
                            bundle.putString("merchantType", "3")
                            openActivity(PerformanceQueryActivity::class.java, bundle)
                        }
                    }
                }
            })

            dialog.show(fragmentManager, "DF")
        } else if (v?.id == R.id.id_team_total_turnover_rl) {
            // The team total-turnover tile mirrors the personal one, with different first label.
            // It uses the same selection-to-code mapping but opens TeamTransactionVolumeActivity.
            val dialog: TeamFilterDialog = TeamFilterDialog()
            dialog.setText("有效交易额","新增商户","新增成员")
            dialog.setBottomDialogListener(object : TeamFilterDialog.BottomDialogListener {
                override fun onClickSelect(data: String?) {
                    when(data) {
                        "" -> {
                            val bundle: Bundle = Bundle()
                            bundle.putString("merchantType", "1")
                            openActivity(TeamTransactionVolumeActivity::class.java, bundle)
                        }
                        "1" -> {
                            val bundle: Bundle = Bundle()
                            bundle.putString("merchantType", "2")
                            openActivity(TeamTransactionVolumeActivity::class.java, bundle)
                        }
                        "0" -> {
                            val bundle: Bundle = Bundle()
                            bundle.putString("merchantType", "3")
                            openActivity(TeamTransactionVolumeActivity::class.java, bundle)
                        }
                    }
                }
            })

            // Shown under the same "DF" tag as the other dialogs.
            dialog.show(fragmentManager, "DF")
        }
    }
}
