/*
 * Lets the user type a query and hands it back to the caller as the "name" extra with RESULT_OK,
 * then closes. The text button, the search icon and the keyboard's done action all do the same
 * thing. Each one ignores an empty query, hides the keyboard, sets the result and finishes. The
 * BaseActivity overrides supply the layout, the title bar setup and these listeners, and initData
 * has nothing to do.
 */
package com.ixvaza.maker.customerservice.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.ixvaza.maker.R
import com.ixvaza.maker.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity() {


    override fun layoutID(): Int {
        return R.layout.activity_search
    }

    override fun initView() {
        setCenterTitle("搜索")
        setLeftImageView(R.drawable.icon_nav_back)
        setTitleSplitLine(false)
    }

    override fun initListener() {
        this.id_activity_search_tv1?.setOnClickListener {
            // An empty field returns at once without setting a result. A query of only spaces is
            // not equal to "" and is returned as typed.
            if (this.id_search_top_query.text.toString() == "") return@setOnClickListener
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard using the window token of whatever view currently has focus.
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            this.setResult(Activity.RESULT_OK, Intent().putExtra("name", this.id_search_top_query.text.toString()))
            finish()
        }

        // Makes the query field focusable and focuses it, so the user can type without tapping it
        // first.
        this.id_search_top_query?.isFocusable = true
        this.id_search_top_query?.isFocusableInTouchMode = true
        this.id_search_top_query?.requestFocus()

        this.id_search_top_query_iv?.setOnClickListener {
            if (this.id_search_top_query.text.toString() == "") return@setOnClickListener
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            this.setResult(Activity.RESULT_OK, Intent().putExtra("name", this.id_search_top_query.text.toString()))
            finish()
        }
        // Only IME_ACTION_DONE is handled here. Any other action returns false, so the editor's
        // default handling still runs.
        this.id_search_top_query?.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                // When the query is empty the action is not consumed and no result is set.
                if (this.id_search_top_query.text.toString() == "") return@setOnEditorActionListener false
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden only when the input method is active, using the tapped
                // view's application window token.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                this.setResult(Activity.RESULT_OK, Intent().putExtra("name", this.id_search_top_query.text.toString()))
                finish()
                // Returning true marks the done action as consumed after the result is set.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initData() {
    }

}
