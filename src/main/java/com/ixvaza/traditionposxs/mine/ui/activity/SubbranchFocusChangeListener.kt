package com.ixvaza.traditionposxs.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixvaza.traditionposxs.businessmanager.ui.activity.SelectDataActivity

/**
 * 开户支行: when the branch field gains focus after a head bank was chosen, the branch list of
 * that bank in the chosen area opens; the picked branch comes back to the activity under
 * REQUEST_SELECT_DATA_CODE. Without a head bank the field is typed by hand.
 */
class SubbranchFocusChangeListener(private val activity: AddSettlementCardActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs only when the field gains focus and a head bank has been set; otherwise nothing
        // happens and the field stays a plain text input.
        if (!hasFocus || !activity.alreadyGetHead || activity.mBankHeadname.isNullOrEmpty()) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden because the branch is picked from the list rather than typed.
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
        // Focus is dropped so that coming back to the field opens the list again.
        v?.clearFocus()
        val intent = Intent(activity, SelectDataActivity::class.java)
        intent.putExtra("province", activity.province)
        intent.putExtra("city", activity.city)
        intent.putExtra("bankName", activity.mBankHeadname)
        // The result comes back to AddSettlementCardActivity.onActivityResult under
        // REQUEST_SELECT_DATA_CODE.
        activity.startActivityForResult(intent, activity.REQUEST_SELECT_DATA_CODE)
    }
}
