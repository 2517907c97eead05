/*
 * Shows a form for a new agent, with two cascading city pickers fed from cached city data and a
 * popup that switches the account type. Picks are kept in fields: the region picker fills
 * province, city and areaName, and the account-opening picker fills bankAddress and
 * bankAddressName. The account type sets nature, which decides whether the bank branch row is
 * shown and required. The button copies the text views into fields and checks them in a fixed
 * order, stopping at the first failure with a toast. The presenter is built in initData with a
 * weak reference back to this view and follows the activity lifecycle.
 */
package com.ixvaza.maker.agentmanager.ui.activity

import android.arch.lifecycle.LifecycleObserver
import android.view.View
import com.ixvaza.maker.R
import com.ixvaza.maker.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.maker.agentmanager.view.AddAgentIView
import com.ixvaza.maker.common.api.CommonApi
import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.kernel.data.storage.SettingPreference
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.RxBus
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.maker.uikit.widget.CityOptionDialog
import com.ixvaza.maker.uikit.widget.SmallSimplePopWindow
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.maker.uikit.widget.bean.CityBean
import kotlinx.android.synthetic.main.activity_add_agent.*
import java.lang.ref.WeakReference

class AddAgentActivity : BaseActivity(), AddAgentIView {

    /**
     * Stays null until initData runs.
     */
    var mPresenter: AgentManagerPresenter? = null

     var screenNum: String? = null
     var screenName: String? = null
     var bankHeadname: String? = null
     var bankName: String? = null
     var bankAddress: String? = null
     var bankAddressName: String? = null
     var  adminName: String? = null
     var city: String? = null
     var province: String? = null
     var agentName: String? =null
     var agentArea: String? =null
     var areaName: String? =null
     var linkMan: String? =null
     var linkPhone: String? =null
     /**
      * The default "1" matches the first popup entry, so the branch row counts as visible and
      * required before any type is picked. The popup sets "2" for every other entry.
      */
     var nature :String = "1"

    override fun initView() {
        setCenterTitle(R.string.text_add_agent)
        this.setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        // The type argument tells openChoiceCity which set of fields and which label the chosen
        // cities go to: 1 for the agent region, 2 for the account-opening place.
        id_activity_add_agent_agent_region?.setOnClickListener {
            openChoiceCity(1)
        }
        id_activity_add_agent_account_opening?.setOnClickListener {
            openChoiceCity(2)
        }
        id_activity_add_agent_account_type?.setOnClickListener {
            // A new popup and list are built on every click. The position given back indexes this
            // same list.
            val popWindow = SmallSimplePopWindow(this)
            val list = ArrayList<String>()
            list.add(resources.getString(R.string.text_account_type_public))
            list.add(resources.getString(R.string.text_account_type_private))
            popWindow.setData(list)
            popWindow.showPopWindow(id_activity_add_agent_account_type,false)
            popWindow.setOnItemClickListener(object : SmallSimplePopWindow.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // the bank branch is only asked for with the first account type
                    if (position == 0) {
                        nature = "1"
                        id_activity_add_agent_bank_branch_layout?.visibility = View.VISIBLE
                        id_activity_add_agent_bank_branch_line?.visibility = View.VISIBLE
                    } else {
                        nature = "2"
                        id_activity_add_agent_bank_branch_layout?.visibility = View.GONE
                        id_activity_add_agent_bank_branch_line?.visibility = View.GONE
                    }
                    id_activity_add_agent_account_type?.text = list[position]
                }
            })
        }
        id_activity_add_agent_button?.setOnClickListener {
            addAgentBefore()
        }
    }

    override fun initData() {
        // The presenter holds this view only through a WeakReference, so it does not keep the
        // activity strongly reachable.
        mPresenter = AgentManagerPresenter(this, WeakReference<AddAgentIView>(this))
        // Registering as an observer lets the presenter receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter as LifecycleObserver)
    }

    override fun layoutID(): Int = R.layout.activity_add_agent

    private fun addAgentBefore(){
        // If a view is absent, the safe call yields null and toString() gives the text "null", not
        // an empty string. That value would pass the emptiness check below.
        agentName = id_activity_add_agent_agent_full_name?.text.toString()
        // The region and account-opening labels are checked only for being non-empty. Their codes
        // were already stored by the picker callbacks.
        val region = id_activity_add_agent_agent_region?.text.toString()
        agentArea = id_activity_add_agent_agent_address?.text.toString()
        linkMan = id_activity_add_agent_contact_name?.text.toString()
        linkPhone = id_activity_add_agent_contact_phone?.text.toString()
        screenNum = id_activity_add_agent_bank_account?.text.toString()
        screenName = id_activity_add_agent_bank_account_name?.text.toString()
        bankHeadname = id_activity_add_agent_bank_name?.text.toString()
        val accountOpening = id_activity_add_agent_account_opening?.text.toString()
        bankName = id_activity_add_agent_bank_branch?.text.toString()
        adminName = id_activity_add_agent_agent_login_accout?.text.toString()
        // The checks run in this order and return at the first failure, so only one message shows.
        // For example, with both the name and the phone empty, only the name prompt appears.
        if (VerifyUtils.isNullOrEmpty(agentName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_full_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(region)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_region)
            return
        }
        if (VerifyUtils.isNullOrEmpty(agentArea)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_address)
            return
        }
        if (VerifyUtils.isNullOrEmpty(linkMan)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_contact_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(linkPhone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_contact_phone)
            return
        }
        // The format check runs only after the empty check, so an empty phone gets the "input"
        // prompt, not the "correct phone" one.
        if (!VerifyUtils.validatePhone(linkPhone)) {
            ToastUtils.longToast(AppContext.get(),resources.getString(R.string.text_please_input_correct_phone))
            return
        }
        if (VerifyUtils.isNullOrEmpty(screenNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_account)
            return
        }
        // The card-number check runs only once the account is known to be non-empty.
        if (!VerifyUtils.checkBankCard(screenNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_card_num)
            return
        }
        if (VerifyUtils.isNullOrEmpty(screenName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_account_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankHeadname)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(accountOpening)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_account_opening)
            return
        }
        // The branch is required only for nature "1". With the second account type and an empty
        // branch, this step passes.
        if (VerifyUtils.isNullOrEmpty(bankName) && nature.equals("1")) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_branch)
            return
        }
        if (VerifyUtils.isNullOrEmpty(adminName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_login_accout)
            return
        }
  }

    override fun onSuccess(bean: RealAuthenticationBean?) {
        ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
        // Screens subscribed to this exact string on RxBus are notified before the activity
        // closes.
        RxBus.get().post("add_agent_success")
        finish()
    }

    override fun validation(status: String?, isCommit: Boolean) {
    }


    /**
     * Any type other than 1 or 2 still opens the dialog, but the selection is ignored.
     */
    private fun openChoiceCity(type:Int){
        // load the city data first, then open the dialog again
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            // The callback calls this method again once loading finishes; an empty list is
            // reported and does not call back.
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(o: Any) {
                    openChoiceCity(type)
                }
            })
            // Returning here keeps the dialog from opening on an empty list. Once the data is
            // loaded, the listener calls back into this method and it tries again.
            return
        }
        val dialog = CityOptionDialog(this, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener{
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        if (type ==1){
                            // Only the first two levels keep their codes here. The third level is
                            // kept only by name.
                            province = options1?.code
                            city = options2?.code
                            // The stored value separates names with commas, while the label joins
                            // them with no separator. For names A, B and C, areaName is "A,B,C"
                            // and the label shows "ABC". A null option is rendered as "null" by
                            // the string template.
                            areaName = "${options1?.name},${options2?.name},${options3?.name}"
                            id_activity_add_agent_agent_region?.text = "${options1?.name}${options2?.name}${options3?.name}"
                        }else if (type ==2){
                            bankAddressName= "${options1?.name},${options2?.name},${options3?.name}"
                            // Unlike the region, all three codes are stored in one comma-joined
                            // string, such as "c1,c2,c3".
                            bankAddress = "${options1?.code},${options2?.code},${options3?.code}"
                            id_activity_add_agent_account_opening?.text = "${options1?.name}${options2?.name}${options3?.name}"
                        }
                    }
                })
        // The list is read again after the emptiness check, so it comes from the same cached
        // preference that the check just found non-empty.
        val list = SettingPreference.getCityList()
        dialog.setPicker(list).show()
    }
}
