/*
 * Takes feedback text with an optional email and phone number, validates them, and submits them
 * through UserPresenter.onFeedBack. The screen closes on success. The presenter is built here
 * without a view reference, so the result comes back only through the LoadListener passed with
 * each submission.
 */
package com.ixvaza.traditionposxs.mine.ui.activity

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.ixvaza.maker.component.AppContext
import com.ixvaza.maker.component.common.base.BaseActivity
import com.ixvaza.maker.component.util.VerifyUtils
import com.ixvaza.maker.kernel.network.LoadListener
import com.ixvaza.maker.uikit.widget.ToastUtils
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter

import java.util.regex.Pattern

/**
 * @function ;意见反馈
 */
class FeedbackActivity : BaseActivity() {

    private var mPresenter: UserPresenter? = null

    override fun layoutID(): Int {
        return R.layout.sqf_activity_feed_back
    }

    override fun initView() {
        setCenterTitle(R.string.sqf_text_feed_back)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_feedback_button)?.setOnClickListener {
            feedBefore()
        }
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        mPresenter?.let { lifecycle.addObserver(it) }
    }

    fun feedBefore() {
        // An empty field comes back as "" and not as null. The "" comparisons below rely on this
        // to treat email and phone as optional.
        val content = findViewById<EditText>(R.id.id_activity_feedback_edit)?.text.toString()
        val email = findViewById<EditText>(R.id.id_activity_feedback_email_edit)?.text.toString()
        val phone = findViewById<EditText>(R.id.id_activity_feedback_phone_edit)?.text.toString()
        if (VerifyUtils.isNullOrEmpty(content)) {
            ToastUtils.longToast(this, R.string.sqf_text_please_input_feed_back)
            return
        }
        if ("" != email && !isEmail(email)) {
            ToastUtils.longToast(this, "邮箱格式不正确")
            return
        }
        // A phone number is accepted on length alone: exactly 11 characters, with no check that
        // they are digits.
        if ("" != phone && phone.length != 11) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.sqf_text_please_input_phone_hint))
            return
        }
        // The screen closes once the server takes the feedback; a refusal is toasted by the
        // presenter and the form stays open.
        mPresenter?.onFeedBack(content, email, phone, LoadListener {
            ToastUtils.longToast(this, "提交成功")
            finish()
        })
    }

    fun isEmail(email: String?): Boolean {
        val pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Colors the characters of the tip text from index 9 up to, but not including, 13, and makes
     * them clickable. LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
     * highlight color removes the press tint.
     */
    private fun initTextView(textView: TextView) {
        val mSpannable = SpannableStringBuilder()
        mSpannable.append(getResources().getString(R.string.sqf_text_feed_back_customer_service_tips))
        mSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ToastUtils.longToast(this@FeedbackActivity, "客服")
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = mSpannable
        mSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#6698fe")), 9,
                13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = mSpannable
        textView.highlightColor = ContextCompat.getColor(this, R.color.transparent)
    }
}
