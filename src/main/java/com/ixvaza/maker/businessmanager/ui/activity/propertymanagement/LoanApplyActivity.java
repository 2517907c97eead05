/*
 * Shows two LoanApplyFragment tabs and a bottom filter dialog that sets three filters for
 * whichever tab is visible. The activity keeps a pending choice in applyType, resultType and
 * handleType. Opening the dialog copies the visible fragment's values into them and recolors the
 * options, and each option click recolors its group and updates one value. OK writes the three
 * values into the fragment and asks it to reload with getAgentApplyListByType. Each fragment keeps
 * its own filters, so reopening the dialog after switching tabs shows that tab's settings; the
 * selected option in each group uses loanSelected and the rest color_black.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.ui.fragment.LoanApplyFragment;
import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.common.base.PageFragmentAdapter;
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator;

/**
 * @描述 ${申请}
 */
public class LoanApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Option views map in order to codes: apply 1/2/3 to 2/0/1, result 1 to 4 to 3/0/1/2, handle 1
     * to 4 to 3/0/1/2, so the first option in every group means all.
     */
    private TextView tvApply1, tvApply2, tvApply3;
    private TextView tvResult1,tvResult2,tvResult3,tvResult4;
    private TextView tvHandle1,tvHandle2,tvHandle3,tvHandle4;


    private PageFragmentAdapter tabPagerAdapter;
    /**
     * currentFragment points at one of the two tab fragments and is the target of the filter
     * dialog.
     */
    private LoanApplyFragment loanApplyFragment1, loanApplyFragment2,currentFragment;
    private ViewPager viewPager;
    private TabPagerIndicator tabPagerIndicator;

    private View dialogView;
    private Dialog screemDialog;
    private Button btnReset;
    private Button btnOk;
    /**
     * Pending filter values edited by the dialog; they reach a fragment only when OK is pressed.
     */
    public int applyType = 2;//0-划拨  1-抵货款  2-全部
    public int resultType = 3;//0-成功  1-拒绝  2-撤销   3-全部
    public int handleType = 3;//0-已处理  1-未处理  2-待入账   3-全部
    private boolean firstFragment=true;

    @Override
    public int layoutID() {
        return R.layout.activity_my_loan;
    }

    @Override
    public void initView() {

        setCenterTitle(R.string.text_loan_transfer);
        setLeftImageView(R.drawable.icon_nav_back);
        setRightTextView("筛选");
        // Routes the title bar's right "筛选" button to onClick, where it opens the dialog.
        setBtnRightListener(this);

        tabPagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        String[] tabTitles = {getResources().getString(R.string.text_loan_received),
                getResources().getString(R.string.text_loan_send_out)};
        // The first tab is created with true and the second with false, and the tab titles follow
        // the same order.
        loanApplyFragment1 = LoanApplyFragment.Companion.newInstance(true);
        loanApplyFragment2 = LoanApplyFragment.Companion.newInstance(false);
        // Starts on the first tab, matching the ViewPager's initial page.
        currentFragment=loanApplyFragment1;
        tabPagerAdapter.addFrag(currentFragment, tabTitles[0]);
        tabPagerAdapter.addFrag(loanApplyFragment2, tabTitles[1]);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentFragment in step with the visible page, so OK applies the filters
                // to that tab only.
                if (position==0){
                    currentFragment=loanApplyFragment1;
                }else {
                    currentFragment=loanApplyFragment2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabPagerIndicator = (TabPagerIndicator) findViewById(R.id.tab_pager_indicator);
        tabPagerIndicator.setViewPager(viewPager);
        tabPagerIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The dialog content must be inflated before the Dialog is built, since setContentView
        // below uses dialogView.
        initDialogView();

        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        // Transparent background, bottom gravity and full width make the dialog a sheet across the
        // bottom of the screen.
        Window window = screemDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    private void initDialogView() {
        // Inflated without a parent and then handed to the Dialog; the activity listens for clicks
        // on both buttons and all eleven option views.
        dialogView = getLayoutInflater().inflate(R.layout.view_apply_type, null);
        btnReset = dialogView.findViewById(R.id.btn_left);
        btnOk = dialogView.findViewById(R.id.btn_right);
        btnReset.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        tvApply1 = dialogView.findViewById(R.id.tv_type_apply1);
        tvApply2 = dialogView.findViewById(R.id.tv_type_apply2);
        tvApply3 = dialogView.findViewById(R.id.tv_type_apply3);

        tvResult1 = dialogView.findViewById(R.id.tv_type_result1);
        tvResult2 = dialogView.findViewById(R.id.tv_type_result2);
        tvResult3 = dialogView.findViewById(R.id.tv_type_result3);
        tvResult4 = dialogView.findViewById(R.id.tv_type_result4);


        tvHandle1 = dialogView.findViewById(R.id.tv_type_handle1);
        tvHandle2 = dialogView.findViewById(R.id.tv_type_handle2);
        tvHandle3 = dialogView.findViewById(R.id.tv_type_handle3);
        tvHandle4 = dialogView.findViewById(R.id.tv_type_handle4);

        tvApply1.setOnClickListener(this);
        tvApply2.setOnClickListener(this);
        tvApply3.setOnClickListener(this);

        tvResult1.setOnClickListener(this);
        tvResult2.setOnClickListener(this);
        tvResult3.setOnClickListener(this);
        tvResult4.setOnClickListener(this);


        tvHandle1.setOnClickListener(this);
        tvHandle2.setOnClickListener(this);
        tvHandle3.setOnClickListener(this);
        tvHandle4.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The dialog buttons are matched by object identity before the id switch, so they are
        // handled apart from the option and title-bar clicks.
        if (v==btnReset){   //重置
            // Reset highlights each group's first, all option and restores the defaults 2, 3 and 3
            // only in the pending values; the fragment keeps its filters until OK.
            resetApplyType();
            tvApply1.setTextColor(getResources().getColor(R.color.loanSelected));
            resetResultType();
            tvResult1.setTextColor(getResources().getColor(R.color.loanSelected));
            resetHandleType();
            tvHandle1.setTextColor(getResources().getColor(R.color.loanSelected));
            applyType=2;
            resultType=3;
            handleType=3;
        }
        else if (v==btnOk){   //确认
            // All three pending values are copied before the reload is triggered, so the fragment
            // queries with a complete set.
            currentFragment.applyType=applyType;
            currentFragment.resultType=resultType;
            currentFragment.handleType=handleType;
            currentFragment.getAgentApplyListByType();
            screemDialog.dismiss();
        }
        else {
            switch (v.getId()) {
                case R.id.id_activity_base_title_right_layout:      //筛选
                    // The pending values are resynced from the visible fragment first, so choices
                    // left unconfirmed in an earlier opening are dropped.
                    showDialogType();
                    screemDialog.show();
                    break;
                case R.id.tv_type_apply1:
                    // Each option case clears its group's colors, highlights the tapped view and
                    // stores its code; for example, tapping tvApply3 sets applyType to 1.
                    resetApplyType();
                    tvApply1.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType=2;
                    break;
                case R.id.tv_type_apply2:
                    resetApplyType();
                    tvApply2.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType=0;
                    break;
                case R.id.tv_type_apply3:
                    resetApplyType();
                    tvApply3.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType=1;
                    break;
                case R.id.tv_type_result1:
                    resetResultType();
                    tvResult1.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType=3;
                    break;
                case R.id.tv_type_result2:
                    resetResultType();
                    tvResult2.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType=0;
                    break;
                case R.id.tv_type_result3:
                    resetResultType();
                    tvResult3.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType=1;
                    break;
                case R.id.tv_type_result4:
                    resetResultType();
                    tvResult4.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType=2;
                    break;
                case R.id.tv_type_handle1:
                    resetHandleType();
                    tvHandle1.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType=3;
                    break;
                case R.id.tv_type_handle2:
                    resetHandleType();
                    tvHandle2.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType=0;
                    break;
                case R.id.tv_type_handle3:
                    resetHandleType();
                    tvHandle3.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType=1;
                    break;
                case R.id.tv_type_handle4:
                    resetHandleType();
                    tvHandle4.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType=2;
                    break;



            }
        }
    }

    /**
     * 每次显示dialog时都要获取上一界面的筛选条件显示
     */
    private void showDialogType() {
        // Copied first so the pending values match what the highlights below will show.
        applyType = currentFragment.applyType;
        resultType = currentFragment.resultType;
        handleType = currentFragment.handleType;
        resetApplyType();
        resetResultType();
        resetHandleType();

        // Any code outside the listed cases falls to default and highlights the group's first
        // option, the same view used for all.
        switch (currentFragment.applyType) {
            case 0:
                tvApply2.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 1:
                tvApply3.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            default:
                tvApply1.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
        }
        switch (currentFragment.resultType) {
            case 0:
                tvResult2.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 1:
                tvResult3.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 2:
                tvResult4.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            default:
                tvResult1.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
        }
        switch (currentFragment.handleType) {
            case 0:
                tvHandle2.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 1:
                tvHandle3.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            case 2:
                tvHandle4.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
            default:
                tvHandle1.setTextColor(getResources().getColor(R.color.loanSelected));
                break;
        }

    }

    /**
     * Paints every option of one group black; callers then color the chosen one, so only one
     * option per group stays highlighted.
     */
    private void resetHandleType() {
        int color = getResources().getColor(R.color.color_black);
        tvHandle1.setTextColor(color);
        tvHandle2.setTextColor(color);
        tvHandle3.setTextColor(color);
        tvHandle4.setTextColor(color);
    }

    private void resetResultType() {
        int color = getResources().getColor(R.color.color_black);
        tvResult1.setTextColor(color);
        tvResult2.setTextColor(color);
        tvResult3.setTextColor(color);
        tvResult4.setTextColor(color);
    }

    private void resetApplyType() {
        int color = getResources().getColor(R.color.color_black);
        tvApply1.setTextColor(color);
        tvApply2.setTextColor(color);
        tvApply3.setTextColor(color);
    }

}
