package com.ixvaza.traditionposxs.mine.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.traditionposxs.R

/**
 * 结算卡号: a number that is filled in while the field has no focus (the card scanner sets it)
 * never triggers CardNumFocusChangeListener, so its card BIN is looked up here. Typing in the
 * focused field is left to the focus listener.
 */
class CardNumTextWatcher(private val activity: AddSettlementCardActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val field = activity.findViewById<EditText>(R.id.id_activity_add_settlement_card_num)
        // While the field is focused the user is typing. The lookup then waits for focus loss, so
        // it is asked for only once.
        if (field == null || field.isFocused) return
        // Spaces are stripped as in CardNumFocusChangeListener, so both paths send the same
        // number.
        val cardNum = s?.toString()?.replace(" ", "")
        if (!VerifyUtils.isNullOrEmpty(cardNum)) {
            activity.mAuthPresenter?.getBankBin(cardNum!!)
        }
    }
}
