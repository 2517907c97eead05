package com.ixvaza.traditionposxs.mine.ui.activity

import android.view.View
import android.widget.EditText
import com.ixvaza.maker.component.util.VerifyUtils

/**
 * 结算卡号: when the card number field loses focus, the card BIN is looked up so that onCardBin
 * fills in the opening bank.
 */
class CardNumFocusChangeListener(private val activity: AddSettlementCardActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs only on losing focus, so the lookup happens once per edit, not on every keystroke.
        if (hasFocus) return
        // Spaces are dropped first, e.g. "1234 5678" becomes "12345678".
        val cardNum = (v as? EditText)?.text?.toString()?.replace(" ", "")
        if (!VerifyUtils.isNullOrEmpty(cardNum)) {
            activity.mAuthPresenter?.getBankBin(cardNum!!)
        }
    }
}
