/*
 * Shows a single trade record's details as an expandable list grouped by category. initData
 * creates a TradeQueryPresenter with a weak reference to this view, requests the record named by
 * the serial intent extra, and attaches the presenter to the activity lifecycle. When the
 * presenter calls onCommonDetailed, analysis turns each container of the result into an expanded
 * header node with one leaf per entry. A TreeViewAdapter using NodeBinder and ItemNodeBinder then
 * renders those nodes.
 */
package com.ixvaza.maker.bill.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.bill.presenter.TradeQueryPresenter;
import com.ixvaza.maker.businessmanager.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.maker.businessmanager.repository.bean.BusinesssLableTree;
import com.ixvaza.maker.common.adapter.ItemNodeBinder;
import com.ixvaza.maker.common.adapter.NodeBinder;
import com.ixvaza.traditionposxs.mine.repository.bean.Container;
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild;
import com.ixvaza.maker.common.bean.response.CommonDetailedResult;
import com.ixvaza.maker.common.view.CommonDetailedIView;
import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TradeDetailedActivity extends BaseActivity implements CommonDetailedIView {

    private RecyclerView recyclerView;

    TradeQueryPresenter mPresenter = null;
    TreeViewAdapter adapter = null;

    @Override
    public int layoutID() {
        return R.layout.activity_common_detailed;
    }

    @Override
    public void initView() {
        setCenterTitle(R.string.text_trade_record_detailed);
        setLeftImageView(R.drawable.icon_nav_back);
        recyclerView = findViewById(R.id.id_activity_common_detailed_recycler_view);

    }

    /**
     * Only calls the superclass, so resuming does not reload; the detail is fetched once, from
     * initData.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        mPresenter = new TradeQueryPresenter(this, new WeakReference<CommonDetailedIView>(this));
        // A missing serial extra reaches the presenter as null.
        mPresenter.getTradeDetailed(getIntent().getStringExtra("serial"));//获取明细
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCommonDetailed(CommonDetailedResult result) {
        // The list setup runs again on each result, so a second callback replaces the adapter and
        // its tree instead of merging data.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        //adapter
        adapter = new TreeViewAdapter(
                analysis(result), Arrays.asList(new TreeViewBinder[]{new NodeBinder(), new ItemNodeBinder()}));
        //点击事件

        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Leaf rows are ignored. For headers, the target state passed on is the opposite
                // of the node's current expand flag.
                if (!node.isLeaf()) {
                    //update
                    onToggle(!node.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // The holder must come from NodeBinder for this cast to succeed. A relative turn
                // of 180 degrees one way on expand and back on collapse keeps the arrow in step
                // with the node.
                NodeBinder.ViewHolder dirViewHolder = (NodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                int rotateDegree = isExpand ? 180 : -180;
                ivArrow.animate().rotationBy(rotateDegree).start();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private List<TreeNode> analysis(CommonDetailedResult result) {
        List<TreeNode> mBusinesssLableTreeList = new ArrayList<>();
        // A null or empty container list falls back to an empty list, so the screen shows no rows.
        List<Container> containerList = VerifyUtils.isNullOrEmpty(result.getGetDataList()) ? new ArrayList<Container>() : result.getGetDataList();
        for (int i = 0; i < containerList.size(); i++) {
            TreeNode categoryNode = new TreeNode<>(new BusinesssLableTree(containerList.get(i).getName()));
            List<ListChild> list = containerList.get(i).getList();
            // Entries keyed signature are built with the boolean flag set; every other entry keeps
            // its key. A null key or a null child list would throw here.
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getKey().equals("signature")) {
                    categoryNode.addChild(new TreeNode<>(new BusinesssLableInfoTree(list.get(j).getName(), list.get(j).getValue(), true)));
                } else {
                    //渲染
                    categoryNode.addChild(new TreeNode<>(new BusinesssLableInfoTree(list.get(j).getName(), list.get(j).getValue(), list.get(j).getKey())));
                }

            }
            // Headers are expanded before display. For example, one container with four entries
            // renders as one header followed by four visible rows.
            categoryNode.expand();
            mBusinesssLableTreeList.add(categoryNode);
        }
        return mBusinesssLableTreeList;
    }
}
