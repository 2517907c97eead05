/*
 * Shows a two-tab record list, with the first tab created with newInstance(true) and the second
 * with newInstance(false), plus a filter dialog that comes up from the bottom of the screen. A
 * page-change listener keeps currentFragment pointing at the visible tab, so a filter choice made
 * in the dialog reloads only the fragment the user is looking at. The activity itself handles
 * clicks for both the title's right button and the three filter options in the dialog.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.ui.fragment.CurrentAccountFragment;
import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.common.base.PageFragmentAdapter;
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator;

/**
 * 全部记录（货款、押金）
 */

public class AllRecordActivity extends BaseActivity implements View.OnClickListener {


    private TabPagerIndicator tabPagerIndicator;
    private ViewPager viewPager;
    private PageFragmentAdapter tabPagerAdapter;
    private TextView tvAll;
    private TextView tvHead;
    private TextView tvOther;
    private Dialog screemDialog;
    private View dialogView;
    /**
     * This always points to one of the two tab fragments below, and it starts as the first one
     * because the ViewPager opens on page 0.
     */
    private CurrentAccountFragment currentFragment;//默认是货款
    private CurrentAccountFragment currentFragment1;//默认是货款
    private CurrentAccountFragment currentFragment2;
    private int loanType = 1;


    @Override
    public int layoutID() {
        return R.layout.activity_all_record;
    }

    @Override
    public void initView() {
        setCenterTitle(R.string.text_loan_all_records);
        setLeftImageView(R.drawable.icon_nav_back);
        // The right title button is routed to onClick, where its layout id opens the filter
        // dialog.
        setRightTextView("筛选");
        setBtnRightListener(this);
        //初始化Adapter属性
        tabPagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        //页签标题
        String[] db_type = {getResources().getString(R.string.text_good_money), getResources().getString(R.string.text_back_money)};
        //设置Fragment，以及Fragment的数据


        currentFragment1 = CurrentAccountFragment.Companion.newInstance(true);
        // The boolean argument is the only difference between the two fragments' setup, and each
        // one is added to the adapter in the same order as the titles.
        currentFragment2 = CurrentAccountFragment.Companion.newInstance(false);
        currentFragment=currentFragment1;
        tabPagerAdapter.addFrag(currentFragment, db_type[0]);
        tabPagerAdapter.addFrag(currentFragment2, db_type[1]);
        //在指示器中设置ViewPager而且必须在ViewPager设置了Adapter。
        viewPager = (ViewPager) findViewById(R.id.id_activity_all_viewpager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to the first fragment and any other page maps to the second, which
                // works only because there are exactly two tabs.
                if (position==0){
                    currentFragment=currentFragment1;
                }else {
                    currentFragment=currentFragment2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabPagerIndicator = (TabPagerIndicator) findViewById(R.id.id_activity_all_tab);
        // The indicator needs the ViewPager's adapter set first, which is why setAdapter comes
        // earlier.
        tabPagerIndicator.setViewPager(viewPager);
        //去掉滑动到边缘的效果
        tabPagerIndicator.setOverScrollMode(TabPagerIndicator.OVER_SCROLL_NEVER);
        // The dialog is built once and reused, so the views it holds stay the same for as long as
        // the activity lives.
        initDialog();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void initDialog() {
        dialogView = getLayoutInflater().inflate(R.layout.view_account_type, null);
        tvAll = dialogView.findViewById(R.id.tv_alltype);
        tvHead = dialogView.findViewById(R.id.tv_head);
        tvOther = dialogView.findViewById(R.id.tv_other);
        tvAll.setOnClickListener(this);
        tvHead.setOnClickListener(this);
        tvOther.setOnClickListener(this);
        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        Window windowMeal = screemDialog.getWindow();
        if (windowMeal != null) {
            windowMeal.setGravity(Gravity.BOTTOM);
            // A colour value of 0 is fully transparent, so the window background doesn't show
            // around the dialog's own layout.
            windowMeal.setBackgroundDrawable(new ColorDrawable(0));
            // Matching the parent's width with a wrapped height, together with bottom gravity,
            // makes the dialog a full-width sheet at the bottom of the screen.
            windowMeal.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_alltype:
                // A null type means no filter. The next two options pass "0" and "1" to the
                // visible fragment instead.
                currentFragment.getDataByType(null);
                screemDialog.dismiss();
                break;
            case R.id.tv_head:
                currentFragment.getDataByType("0");
                screemDialog.dismiss();
                break;
            case R.id.tv_other:
                currentFragment.getDataByType("1");
                screemDialog.dismiss();
                break;
            case R.id.id_activity_base_title_right_layout:
                // Showing the dialog leaves the current filter unchanged until the user picks one
                // of the three options.
                screemDialog.show();
                break;
        }
    }
}
