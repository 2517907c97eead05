/*
 * Screen showing the details of one trade record. initData builds a presenter that gets this
 * activity as its view through a weak reference, asks it for the detail of the "serial" intent
 * extra, and registers it as a lifecycle observer. The presenter reports back through
 * onTradeDetailed, which wires up the recycler view and passes the result's container list to the
 * adapter. The private analysis method turns the same containers into a tree of section nodes with
 * one child per entry.
 */
package com.ixvaza.traditionposxs.bill.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.bill.adapter.TradeDetailedAdapter;
import com.ixvaza.traditionposxs.bill.presenter.TradeQueryPresenter;
import com.ixvaza.traditionposxs.bill.repository.bean.response.TradeDetailedResult;
import com.ixvaza.traditionposxs.bill.view.TradeDetailedIView;
import com.ixvaza.traditionposxs.mine.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.traditionposxs.mine.repository.bean.BusinesssLableTree;
import com.ixvaza.traditionposxs.mine.repository.bean.Container;
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 综合查询详情
public class TradeDetailedActivity extends BaseActivity implements TradeDetailedIView {
    private RecyclerView recyclerView;

    TradeQueryPresenter mPresenter = null;
    /**
     * Created only when a result arrives, so it stays null until onTradeDetailed runs.
     */
    TradeDetailedAdapter adapter = null;


    @Override
    public int layoutID() {
        return R.layout.sqf_activity_business_detailed;
    }

    @Override
    public void initView() {
        setCenterTitle(R.string.sqf_text_trade_record_detailed);
        setLeftImageView(R.drawable.icon_nav_back);
        recyclerView = (RecyclerView) findViewById(R.id.id_activity_trade_detailed_recycler_view);
    }

    @Override
    public void initData() {
        mPresenter = new TradeQueryPresenter(this, new WeakReference<TradeDetailedIView>(this));

        // If the launching intent has no "serial" extra, getStringExtra returns null and that null
        // is what the presenter receives.
        mPresenter.getTradeDetailed(getIntent().getStringExtra("serial"));

        getLifecycle().addObserver(mPresenter);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTradeDetailed(TradeDetailedResult response) {

        // A new layout manager and adapter are created on every callback, so a second result
        // replaces the adapter instead of updating the old one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TradeDetailedAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.replace(response.getGetDataList());
    }

    /**
     * Builds one section node per container, titled with the container name, with one child per
     * list entry holding its name and value. A null or empty data list yields an empty result.
     */
    private List<TreeNode> analysis(TradeDetailedResult model) {
        List<TreeNode> chapters = new ArrayList<>();
        List<Container> containers = VerifyUtils.isNullOrEmpty(model.getGetDataList()) ? new ArrayList<>() : model.getGetDataList();
        for (Container container : containers) {
            TreeNode chapter = new TreeNode<>(new BusinesssLableTree(container.getName()));
            for (ListChild listChild : container.getList()) {
                // Entries keyed "signature" use the constructor with the extra true flag. Each
                // entry's key must be non-null, since equals is called on it.
                if (listChild.getKey().equals("signature")) {
                    chapter.addChild(new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), true)));
                } else {
                    chapter.addChild(new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), listChild.getValue())));
                }
            }
            chapter.expand();
            chapters.add(chapter);
        }
        return chapters;
    }

}
