/*
 * A single dialog class with three layouts chosen by the tag given to the constructor: a pay
 * password form with two password fields, a version update notice, and a plain message. The
 * chained setters only store the title, content, button texts, button visibility and cancel flag
 * in fields. onCreate reads those fields once through initView, so the setters must be called
 * before the dialog is first shown, and later calls do not change the views. initListener sends
 * both button taps to the ButtonOnClickListener, or dismisses when none is set; in the password
 * layout the right tap first checks that both fields match.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.maker.uikit.R;

public class OverallDiglog extends Dialog {

    /**
     * Tag values compared against DIGLOGTAG in initView and the right button handler; any value
     * other than 1 or 2 gets the plain message layout, as 3 does.
     */
    public static final int ADDPAYPASS = 1;//添加 设置支付密码 弹出框
    public static final int VERSIONUPDATE = 2;//版本更新 弹出框
    public static final int CONTENT = 3; //通用 提示信息 弹出框


    private TextView mTitle;
    private TextView mContent;
    private Button mLeftText;
    private Button mRightText;
    private Context mContext;
    private LinearLayout setPaypass;

    private EditText etPaypass;
    private EditText etTwoPaypass;
    private View view;
    private EditText etGrouping;
    private EditText etAccountName;
    private String title;
    private String content;
    /**
     * Holds this dialog so the setters and the anonymous click listeners can return it or pass it
     * on; set in the constructor.
     */
    private OverallDiglog instance = null;
    private String leftText = "取消";
    private String rightText = "确定";
    private boolean isLeftBtnVisible = true;
    private boolean isRightBtnVisible = true;
    private boolean isCanncel = true;
    private int DIGLOGTAG = 3;

    public OverallDiglog(Context context, int tag) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.instance = this;
        this.DIGLOGTAG = tag;
    }


    /**
     * 设置对话框标题
     *
     * @param title
     * @return
     */
    public OverallDiglog setTitle(String title) {
        this.title = title;
        return instance;
    }

    /**
     * 设置对话框提示内容
     *
     * @param content
     * @return
     */
    public OverallDiglog setContent(String content) {
        this.content = content;
        return instance;
    }

    /**
     * 设置对话框能否取消
     */
    public OverallDiglog setCancel(boolean cancel) {
        // Only read in onCreate, so this has an effect only if called before the dialog is first
        // shown.
        this.isCanncel = cancel;
        return instance;
    }

    /**
     * 设置左右两个btn的提示内容
     */
    public OverallDiglog setButtonText(String... strings) {
        // Expects at least two strings: the first goes to the left button, the second to the
        // right, and any further ones are ignored.
        this.leftText = strings[0];
        this.rightText = strings[1];
        return instance;
    }

    /**
     * 设置对话框左边btn提示内容
     *
     * @param leftText
     * @return
     */
    public OverallDiglog setLeftButtonText(String leftText) {
        this.leftText = leftText;
        return instance;
    }

    /**
     * 设置对话框左边是否展现bth
     *
     * @param leftBtnVisible
     * @return
     */
    public OverallDiglog setLeftButtonVisibility(boolean leftBtnVisible) {
        this.isLeftBtnVisible = leftBtnVisible;
        return instance;
    }

    /**
     * 设置对话框右btn是否展现
     *
     * @param rightBtnVisible
     * @return
     */
    public OverallDiglog setRightButtonVisibility(boolean rightBtnVisible) {
        this.isRightBtnVisible = rightBtnVisible;
        return instance;
    }

    /**
     * 设置对话框右边btn提示内容
     *
     * @param rightText
     * @return
     */
    public OverallDiglog setRightButtonText(String rightText) {
        this.rightText = rightText;
        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overall_dialog);
        // Outside taps never close the dialog; the back key closes it only when isCanncel was true
        // at creation.
        setCanceledOnTouchOutside(false);
        setCancelable(isCanncel);
        mTitle = (TextView) findViewById(R.id.mTitle);
        mContent = (TextView) findViewById(R.id.mContent);
        mLeftText = (Button) findViewById(R.id.leftButton);
        mRightText = (Button) findViewById(R.id.rightButton);
        view = findViewById(R.id.view);
        initView();
        initListener();

    }

    private void initView() {
        mTitle.setText(title);
        // The password form replaces the message text; the two EditText fields are only looked up
        // here, so they stay null for the other tags.
        if (DIGLOGTAG == ADDPAYPASS) {
            setPaypass = (LinearLayout) findViewById(R.id.setPayPass);
            etPaypass = (EditText) findViewById(R.id.et_paypass);
            etTwoPaypass = (EditText) findViewById(R.id.et_two_paypass);
            mContent.setVisibility(View.GONE);
            setPaypass.setVisibility(View.VISIBLE);
        } else if (DIGLOGTAG == VERSIONUPDATE) {
            mRightText.setText("立即升级");
            mContent.setGravity(Gravity.LEFT);
            mContent.setText(content);
        } else {
            mContent.setText(content);
        }
        mLeftText.setText(leftText);
        mRightText.setText(rightText);
        // Hiding the left button also hides the view found by R.id.view along with it.
        if (!isLeftBtnVisible) {
            mLeftText.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        if (!isRightBtnVisible) {
            mRightText.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the tap does not dismiss; the listener decides whether to
                // close the dialog it receives.
                if (mListener != null) {
                    mListener.onLeftClick(instance);
                } else {
                    dismiss();
                }
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: fields "1234" and "1243" show the mismatch toast and return, leaving
                // the dialog open; only two equal, non-empty values reach the listener.
                if (DIGLOGTAG == ADDPAYPASS) {
                    String paypass = etPaypass.getText().toString();
                    String towPaypass = etTwoPaypass.getText().toString();
                    if (TextUtils.isEmpty(paypass)) {
                        ToastUtils.makeText(mContext, R.string.text_please_input_pwd, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!paypass.equals(towPaypass)) {
                        ToastUtils.makeText(mContext, R.string.text_verify_affirm_pwd, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Passes the confirmed password as the varargs argument, so the listener gets
                    // it through onRightClick(dialog, value).
                    mListener.onRightClick(instance, towPaypass);
                } else if (mListener != null) {
                    // A call with only the dialog picks the fixed-arity onRightClick overload, not
                    // the varargs one.
                    mListener.onRightClick(instance);
                } else {
                    dismiss();
                }
            }
        });
    }


    private ButtonOnClickListener mListener = null;

    /**
     * 返回的点击事件
     */
    public abstract static class ButtonOnClickListener {

        public void onRightClick(OverallDiglog dialog, String... value) {
        }

        public void onRightClick(OverallDiglog dialog) {
        }

        public void onLeftClick(OverallDiglog dialog) {
        }
    }

    public OverallDiglog setButtonOnClickListener(OverallDiglog.ButtonOnClickListener listener) {
        this.mListener = listener;
        return this;
    }


}
