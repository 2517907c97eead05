/*
 * Shows the current user's arrears screen. Two ListView pages, each with its own LoanAdapter, sit
 * in a ViewPager, and a TabPagerIndicator draws and follows their tabs. initData asks
 * PropertyManagementApi for the arrears and passes this activity as the MyLoanIView listener. The
 * answer arrives in onArrearsList, which fills both adapters and writes the outstanding total into
 * tvLoan. initView has to run before that answer arrives, because the adapters and tvLoan are
 * created there. initListener wires the back, record-history and explanation buttons.
 */
package com.ixvaza.maker.businessmanager.ui.activity.propertymanagement;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.adapter.LoanAdapter;
import com.ixvaza.maker.businessmanager.adapter.LoanPagerAdapter;
import com.ixvaza.maker.businessmanager.repository.bean.response.ArrearsResult;
import com.ixvaza.maker.businessmanager.view.MyLoanIView;
import com.ixvaza.maker.common.api.PropertyManagementApi;
import com.ixvaza.maker.kernel.data.storage.SettingPreference;
import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.util.StatusBarUtils;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity;
import com.ixvaza.maker.uikit.widget.indicator.TabPagerIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoanHomeActivity extends BaseActivity implements MyLoanIView {
    private TextView tvLoan;
    private ImageView imgBack;
    private ViewPager viewPager;
    private TabPagerIndicator tabPagerIndicator;
    private ListView listViewPage1,listViewPage2;

    private LoanAdapter loanAdapter1,loanAdapter2;

    private String[] titles = {"我欠总","他人欠我"};

    @Override
    public void initView() {
        hideStatusBar();
        StatusBarUtils.transportStatus(this, getResources().getColor(R.color.color_EC5757));

        tvLoan = (TextView) findViewById(R.id.tv_current_loan);
        imgBack = (ImageView) findViewById(R.id.img_back);
        viewPager = (ViewPager) findViewById(R.id.vp_loan);

        // Each page is inflated with no parent so that the pager adapter can attach it. Two
        // separate inflations are needed because one view cannot be the child of two pages.
        listViewPage1 = (ListView) LayoutInflater.from(this).inflate(R.layout.listview_loan,null);
        listViewPage2 = (ListView) LayoutInflater.from(this).inflate(R.layout.listview_loan,null);

        // The two adapters differ only in this boolean flag. onArrearsList later hands both of
        // them the same list.
        loanAdapter1 = new LoanAdapter(this,true);
        loanAdapter2 = new LoanAdapter(this,false);

        listViewPage1.setAdapter(loanAdapter1);
        listViewPage2.setAdapter(loanAdapter2);

        // Page order here must match the title order below. Index 0 pairs listViewPage1 with the
        // first title, and index 1 pairs listViewPage2 with the second.
        List<View> list  = new ArrayList<>();

        list.add(listViewPage1);
        list.add(listViewPage2);

        List<String> titles = new ArrayList<>();
        titles.add("我欠总");
        titles.add("他人欠我");

        LoanPagerAdapter loanPagerAdapter = new LoanPagerAdapter(this, list, titles);

        viewPager.setAdapter(loanPagerAdapter);

        tabPagerIndicator = (TabPagerIndicator) findViewById(R.id.tabPagerIndicator);
        // Binding the indicator to the pager keeps tab taps and page swipes in step. Turning
        // over-scroll off removes the edge effect when the tab strip is dragged past its ends.
        tabPagerIndicator.setViewPager(viewPager);
        tabPagerIndicator.setOverScrollMode(TabPagerIndicator.OVER_SCROLL_NEVER);

        // Only onPageScrolled does anything: it calls setWhiteColor on the indicator on every
        // scroll callback. Page selection and scroll-state changes are ignored.
        tabPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabPagerIndicator.setWhiteColor();

            }
        });
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_check_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyLoanHomeActivity.this, AllRecordActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyLoanHomeActivity.this, UrlActivity.class);
                // The explanation page address comes from SettingPreference under
                // "property_explain", with an empty string as the default. It goes to UrlActivity
                // in the "url" extra, and the page title goes in "titleName".
                intent.putExtra("url", SettingPreference.get("property_explain","").toString());
                intent.putExtra("titleName","说明");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The activity is both the context and the MyLoanIView callback, so the result comes back
        // through onArrearsList.
        PropertyManagementApi.getAgentArrears(this,this);
    }

    private void testData() {
        List<Map<String,String>> dataItem = new ArrayList<Map<String, String>>();
        for (int i=0;i<5;i++){
            Map<String,String> itemLoan = new HashMap<String, String>();
            itemLoan.put("id","lplp"+i+"1");
            itemLoan.put("name","lplp100000"+i+"100");
            dataItem.add(itemLoan);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,dataItem,R.layout.item_loan,new String[]{"id","name"},new int[]{R.id.tv_my_own,R.id.tv_own_money});
        listViewPage1.setAdapter(simpleAdapter);
        listViewPage1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        List<Map<String,String>> dataItem1 = new ArrayList<Map<String, String>>();
        for (int i=0;i<5;i++){
            Map<String,String> itemLoan = new HashMap<String, String>();
            itemLoan.put("id","lplp222222"+i+"1");
            itemLoan.put("name","lplp22222100000"+i+"100");
            dataItem1.add(itemLoan);
        }
        SimpleAdapter simpleAdapter1 = new SimpleAdapter(this,dataItem1,R.layout.item_loan,new String[]{"id","name"},new int[]{R.id.tv_my_own,R.id.tv_own_money});
        listViewPage2.setAdapter(simpleAdapter1);
    }

    /**
     * Gives the layout resource used for this screen's content.
     */
    public int layoutID() {
        return R.layout.activity_my_loan_home;
    }

    @Override
    public void onArrearsList(List<ArrearsResult.Data> data) {
        // A null or empty result leaves the adapters and the header text as they were.
        if(!VerifyUtils.isNullOrEmpty(data)){
            data.addAll(data);
            loanAdapter1.setList(data);
            loanAdapter2.setList(data);

            // The header total comes from the first record only. Both money strings are parsed as
            // doubles, turned into BigDecimal, and the actual amount is subtracted from the
            // copewith amount. For example, "120.5" and "20" give 100.5, which is inserted into
            // the text. A string that is not a number makes Double.valueOf throw
            // NumberFormatException.
            ArrearsResult.Data arrearsResult = data.get(0);
            BigDecimal copeNum = BigDecimal.valueOf(Double.valueOf(arrearsResult.getCopewithMoney()));
            BigDecimal actualNum = BigDecimal.valueOf(Double.valueOf(arrearsResult.getActualMoney()));

            BigDecimal subtract = copeNum.subtract(actualNum);

            tvLoan.setText("当前欠款总额"+subtract+"元");
        }
    }

}
