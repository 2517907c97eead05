/*
 * Builds its layout in code in onCreate and talks to the owning screen only through
 * AuthMsgListener. The send link calls onSendMsg, and the confirm button calls onCheckCode with
 * the code the user typed. The screen decides when to lock the send link by calling starCountTime,
 * because the link does not lock itself on click. The countdown timer is the only running state;
 * dismiss stops it and puts the link back to its idle text.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Phone check before face authentication: shows the phone number, a button that asks for an SMS
 * code (onSendMsg), a field for the code and a confirm button that hands the code on
 * (onCheckCode). After the code is sent, starCountTime locks the send button for 60 seconds with
 * a countdown. The screen closes the dialog once the check passes.
 */
public class AuthMsgDialog extends Dialog {

    /**
     * Length of the resend lock; the timer ticks every 1000 ms within it.
     */
    private static final long COUNT_MILLIS = 60_000L;

    private String authPhone;
    private AuthMsgListener amListener;
    private TextView phoneView;
    private TextView sendView;
    private EditText codeView;
    private CountDownTimer countDownTimer;

    public AuthMsgDialog(Activity activity, String authPhone) {
        super(activity);
        this.authPhone = authPhone;
    }

    public AuthMsgDialog setAmListener(AuthMsgListener listener) {
        this.amListener = listener;
        return this;
    }

    public String getAuthPhone() {
        return authPhone;
    }

    /**
     * The phone number shown; also updates a dialog already on screen.
     */
    public void setAuthPhone(String authPhone) {
        this.authPhone = authPhone;
        // phoneView exists only after onCreate; before that, the new number is picked up when the
        // view is built.
        if (phoneView != null) {
            phoneView.setText(phoneText());
        }
    }

    /**
     * Locks the send button and counts down 60 seconds on it, then unlocks it.
     */
    public void starCountTime() {
        // Before the dialog has been shown there is no button to lock, so the call does nothing.
        if (sendView == null) {
            return;
        }
        // A running timer is cancelled first, so two timers never write to the button at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A disabled view does not run its click listener, so onSendMsg cannot fire again until
        // onFinish.
        sendView.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 59,800 ms left shows 59s.
                sendView.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                sendView.setEnabled(true);
                sendView.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Stopping the timer keeps its callbacks from touching the views of a closed dialog.
        // Resetting the button means that showing the same dialog again starts unlocked, since
        // onCreate does not run a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            sendView.setEnabled(true);
            sendView.setText("获取验证码");
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        // The white rounded background is drawn by root; the window's own background is made
        // transparent at the end so the corners show.
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("手机号验证");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title, matchWidth());

        phoneView = new TextView(context);
        phoneView.setText(phoneText());
        phoneView.setTextColor(0xFF666666);
        phoneView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(phoneView, matchWidth());

        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        codeView = new EditText(context);
        codeView.setHint("请输入验证码");
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Weight 1 with zero width lets the code field take all the room the send link leaves.
        codeRow.addView(codeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendView = new TextView(context);
        sendView.setText("获取验证码");
        sendView.setTextColor(0xFF3E6CFF);
        sendView.setPadding(padding / 2, 0, 0, 0);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amListener != null) {
                    amListener.onSendMsg();
                }
            }
        });
        codeRow.addView(sendView);
        root.addView(codeRow, matchWidth());

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setBackgroundColor(0xFF3E6CFF);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces around the code are dropped before the empty check.
                String code = codeView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.shortToast(getContext(), "请输入验证码");
                    return;
                }
                if (amListener != null) {
                    amListener.onCheckCode(code);
                }
            }
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        confirmParams.topMargin = padding;
        root.addView(confirm, confirmParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private String phoneText() {
        return "验证码将发送至：" + (authPhone == null ? "" : authPhone);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Both callbacks come from click handlers, so they run on the UI thread while the dialog is
     * open.
     */
    public interface AuthMsgListener {
        /**
         * The code the user typed, to be checked.
         */
        void onCheckCode(String code);

        /**
         * The user asks for an SMS code.
         */
        void onSendMsg();
    }
}
