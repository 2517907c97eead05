/*
 * Shows one merchant's details as a tree that can expand and collapse, and offers links to the
 * device-binding and rate-editing screens. initData reads the merchant number and asks the
 * presenter for the details. The presenter sends them back through onCommonDetailed, which turns
 * them into tree nodes with analysis and puts in a new adapter. onResume asks for the data again,
 * so the tree is rebuilt each time the screen comes back into view. The merchant status from the
 * intent decides whether the editable rate entry is shown.
 */
package com.ixvaza.maker.businessmanager.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.presenter.BusinessManagerPresenter;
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
import com.ixvaza.maker.devicesmanager.ui.activity.BindDevicesForBusinessActivity;
import com.ixvaza.maker.ratemould.ui.activity.RateAllMouldActivity;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商户信息
 */

public class BusinessInfoActivity extends BaseActivity implements CommonDetailedIView {

    private RecyclerView recyclerView;
    /**
     * This is null until initData runs, and onResume uses it without a check, so initData must run
     * before the first onResume.
     */
    BusinessManagerPresenter mPresenter = null;
    /**
     * This is read from the intent in initData and reused for every request and for the extras
     * passed on to the bind and rate screens.
     */
    private String merNo;
    TreeViewAdapter adapter = null;
    private String mStatus;

    @Override
    public int layoutID() {
        return R.layout.activity_common_detailed;
    }

    @Override
    public void initView() {
        setCenterTitle(R.string.tab_business_info);
        // The bind-device button is added only when the caller sets isToBind, so without that flag
        // the right listener has no visible button.
        if (getIntent().getBooleanExtra("isToBind", false)){
            setRightTextView(R.string.text_bind_device);
        }
        // If the status is null or anything other than "0", analysis leaves out the editable rate
        // entry.
        mStatus=getIntent().getStringExtra("merStatus");
        setLeftImageView(R.drawable.icon_nav_back);
        recyclerView = (RecyclerView) findViewById(R.id.id_activity_common_detailed_recycler_view);
    }

    @Override
    public void initListener() {
        setBtnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到绑定机具页面
                Intent intent = new Intent(BusinessInfoActivity.this, BindDevicesForBusinessActivity.class);
                intent.putExtra("merNo", merNo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        merNo = getIntent().getStringExtra("merNo");
        mPresenter = new BusinessManagerPresenter(this, new WeakReference<CommonDetailedIView>(this));
        mPresenter.getBusinessInfo(merNo);
        // The presenter is registered as a lifecycle observer, so it gets this activity's
        // lifecycle events. It holds the view only through a WeakReference.
        getLifecycle().addObserver(mPresenter);
    }

    @Override
    public void onCommonDetailed(CommonDetailedResult commonDetailResult) {
        // A new layout manager and adapter are made on each callback, so any nodes the user
        // expanded or collapsed go back to their default state after a refresh.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TreeViewAdapter(analysis(commonDetailResult),
                Arrays.asList(new TreeViewBinder[]{new NodeBinder(), new ItemNodeBinder()}));
        //监听点击事件
        adapter.setUpdateListener(new TreeViewAdapter.UpdateRateClickListener() {
            @Override
            public void onUpdateClick() {
                //修改费率
                Intent intent = new Intent(BusinessInfoActivity.this, RateAllMouldActivity.class);
                intent.putExtra("merNo", merNo);
                startActivity(intent);
            }
        });
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder viewHolder) {
                // Only non-leaf nodes trigger the arrow animation. Returning false passes the
                // click on to the adapter's own handling.
                if (!node.isLeaf()) {
                    //Update and toggle the node.
                    onToggle(!node.isExpand(), viewHolder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder viewHolder) {
                // The cast assumes that every non-leaf row is bound by NodeBinder. A directory row
                // from another binder would throw ClassCastException here.
                NodeBinder.ViewHolder dirViewHolder = (NodeBinder.ViewHolder) viewHolder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // The arrow turns by a relative amount: 180 degrees when expanding and -180 when
                // collapsing, so it ends up back where it started after two toggles.
                int rotateDegree = isExpand ? 180 : -180;
                ivArrow.animate().rotationBy(rotateDegree)
                        .start();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again here keeps the tree up to date after the user comes back from binding
        // devices or changing rates.
        mPresenter.getBusinessInfo(merNo);
    }

    /**
     * 解析数据集合
     */
    private List<TreeNode> analysis(CommonDetailedResult result) {
        List<TreeNode> lable;
        // A null or empty list gives an empty tree instead of a NullPointerException.
        List<Container> dataList = VerifyUtils.isNullOrEmpty(result.getGetDataList())?new ArrayList<>():result.getGetDataList();
        lable = new ArrayList<>();
        for (Container container : dataList) { //解析key=lable
            TreeNode<BusinesssLableTree> parent = new TreeNode<>(new BusinesssLableTree(container.getName()));
            for (ListChild listChild : container.getList()) { //解析lable里集合
                // A posNo entry becomes one child per comma-separated number, each using the
                // entry's name. For example, "A1,A2" gives two children, "A1" and "A2". Because
                // String.split drops only trailing empty strings, "A1,,A2" gives three children,
                // one of them empty.
                if ("posNo".equals(listChild.getKey()) && !VerifyUtils.isNullOrEmpty(listChild.getValue())) {
                    String strppStrings = listChild.getValue();
                    String[] posnumeber = strppStrings.split(",");//机具编号的分割
                    for (String str : posnumeber) {
                        TreeNode<BusinesssLableInfoTree> children = new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), str, listChild.getKey()));
                        parent.addChild(children);
                    }
                } else if ("edit".equals(listChild.getValue())){
                    if ("0".equals(mStatus)){
                        TreeNode<BusinesssLableInfoTree> children = new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), listChild.getKey(), merNo));
                        parent.addChild(children);
                    }
                }else {
                    TreeNode<BusinesssLableInfoTree> children = new TreeNode<>(new BusinesssLableInfoTree(listChild.getName(), listChild.getValue(), listChild.getKey(), merNo));
                    parent.addChild(children);
                }
            }
            // Each group starts out expanded, so all details are visible on first display.
            parent.expand();
            lable.add(parent);
        }
        return lable;
    }
}
