/*
 * Shows one message's title, time and content, all taken from the launching Intent's extras. The
 * overrides give the BaseActivity screen its layout, status-bar choice and view setup. initData
 * and initListener are empty, so the screen loads nothing itself.
 */
package com.ixvaza.traditionposxs.main.ui.activity;

import android.widget.TextView;

import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.traditionposxs.R;

/**
 * 消息详情
 */
public class MessagesDetailsActivity extends BaseActivity {
    TextView mTitle;
    TextView mTime;
    TextView mContent;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int layoutID() {
        return R.layout.sqf_activity_messages_details;
    }

    @Override
    public void initView() {
        setLeftImageView(R.drawable.icon_nav_back);
        mTitle = findViewById(R.id.tv_messages_title);
        mTime = findViewById(R.id.tv_time);
        mContent = findViewById(R.id.tv_content);
        // A missing type extra defaults to 0, which gives the fixed details title; any other
        // value, for example 1, also puts the title extra in the toolbar.
        if (getIntent().getIntExtra("type",0) == 0) {
            setCenterTitle(R.string.sqf_text_messages_details);
        } else {
            setCenterTitle(getIntent().getStringExtra("title"));
        }

        // Each extra is set only when present, so an absent one leaves the layout's own text.
        if (getIntent().getStringExtra("title") != null) {
            mTitle.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("time") != null) {
            mTime.setText(getIntent().getStringExtra("time"));
        }
        if (getIntent().getStringExtra("content") != null) {
            mContent.setText(getIntent().getStringExtra("content"));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
