/*
 * Asks UserPresenter for the record named by "rid", and the answer comes back through
 * onCommonDetailed. That method turns the groups into tree nodes through analysis and puts a new
 * TreeViewAdapter on the list. NodeBinder draws the group rows and ItemNodeBinder the data rows.
 * Tapping a group turns its arrow.
 */
package com.ixvaza.traditionposxs.mine.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixvaza.maker.component.common.base.BaseActivity;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.common.adapter.ItemNodeBinder;
import com.ixvaza.traditionposxs.common.adapter.NodeBinder;
import com.ixvaza.traditionposxs.mine.presenter.UserPresenter;
import com.ixvaza.traditionposxs.mine.repository.bean.AccountDetailInfoTree;
import com.ixvaza.traditionposxs.mine.repository.bean.AccountDetailTree;
import com.ixvaza.traditionposxs.mine.repository.bean.Container;
import com.ixvaza.traditionposxs.mine.repository.bean.ListChild;
import com.ixvaza.traditionposxs.mine.repository.bean.response.CommonDetailedResult;
import com.ixvaza.traditionposxs.mine.view.CommonDetailedIView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账户明细详情: the detail of the account record named by the "rid" extra, shown as groups of
 * label/value rows. A row keyed "signature" holds the address of the signature picture and opens it.
 */
public class MyAccountDetailActivity extends BaseActivity implements CommonDetailedIView {

    /**
     * Found once in initView. It gets a new adapter on every answer.
     */
    private RecyclerView recyclerView;
    private UserPresenter mPresenter;

    @Override
    public int layoutID() {
        // Same layout as BusinessInfoActivity, which is why the recycler id below comes from the
        // trade detail screen.
        return R.layout.sqf_activity_business_detailed;
    }

    @Override
    public void initView() {
        setCenterTitle("明细详情");
        setLeftImageView(R.drawable.icon_nav_back);
        recyclerView = (RecyclerView) findViewById(R.id.id_activity_trade_detailed_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        mPresenter = new UserPresenter(this, new WeakReference<CommonDetailedIView>(this));
        // The presenter is registered before the request is sent.
        getLifecycle().addObserver(mPresenter);
        mPresenter.getVirtualDetails(getIntent().getStringExtra("rid"));
    }

    @Override
    public void onCommonDetailed(CommonDetailedResult result) {
        // A new adapter on each answer replaces the earlier tree and any groups the user had
        // folded.
        TreeViewAdapter adapter = new TreeViewAdapter(analysis(result),
                Arrays.asList(new TreeViewBinder[]{new NodeBinder(), new ItemNodeBinder()}));
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder viewHolder) {
                // Only groups fold and unfold; rows handle their own taps.
                if (!node.isLeaf()) {
                    // Passes the state the group is about to take. An expanded group passes false,
                    // so its arrow turns back by -180.
                    onToggle(!node.isExpand(), viewHolder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder viewHolder) {
                // The cast needs a group row's holder. For the call above, the leaf check in
                // onClick makes sure of that.
                ImageView ivArrow = ((NodeBinder.ViewHolder) viewHolder).getIvArrow();
                // The rotation is relative. Each fold undoes the 180 degrees of the unfold before
                // it, so the arrow keeps to two positions as long as the toggles alternate.
                ivArrow.animate().rotationBy(isExpand ? 180 : -180).start();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * One expanded group per container, one row per entry. A missing list gives an empty tree.
     */
    private List<TreeNode> analysis(CommonDetailedResult result) {
        List<TreeNode> groups = new ArrayList<>();
        // A null answer or an empty group list gives an empty tree, so the list shows nothing.
        if (result == null || VerifyUtils.isNullOrEmpty(result.getGetDataList())) {
            return groups;
        }
        for (Container container : result.getGetDataList()) {
            TreeNode<AccountDetailTree> group = new TreeNode<>(new AccountDetailTree(container.getName()));
            // A group whose row list is null is still shown, with no rows under it.
            List<ListChild> rows = container.getList() == null ? new ArrayList<ListChild>() : container.getList();
            for (ListChild row : rows) {
                // The constant comes first, so a null key falls to the plain row. A signature row
                // is built with the flag form of AccountDetailInfoTree in place of its key.
                if ("signature".equals(row.getKey())) {
                    group.addChild(new TreeNode<>(new AccountDetailInfoTree(row.getName(), row.getValue(), true)));
                } else {
                    group.addChild(new TreeNode<>(new AccountDetailInfoTree(row.getName(), row.getValue(), row.getKey())));
                }
            }
            // Every group starts open, so all rows are visible without a tap.
            group.expand();
            groups.add(group);
        }
        return groups;
    }
}
