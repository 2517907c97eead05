/*
 * Bottom-anchored selection dialog that loads flow-fee strings through CommonApi.getFlowFee and
 * shows them in a three-column grid. When the user taps confirm, it reports the chosen id to a
 * listener the caller supplies. The adapter pushes each pick into mId through its own listener,
 * and the confirm handler reads mId and either forwards it and closes or shows a prompt. onCreate
 * must run initView before initData, because initData uses the adapter that initView creates.
 */
package com.ixvaza.maker.agentmanager.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.agentmanager.adapter.AgentNextListDialogAdapter;
import com.ixvaza.maker.agentmanager.repository.bean.AgentNextListDialogAdapterBean;
import com.ixvaza.maker.agentmanager.view.FlowFeeIView;
import com.ixvaza.maker.common.api.CommonApi;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.uikit.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AgentNextListDialog extends Dialog {
    /**
     * Receiver of the confirmed id. It is not checked for null, so setBottomDialogListener must be
     * called before the user can tap confirm.
     */
    private AgentNextListDialog.AgentNextListDialogListener agentNextListDialog;
    private RecyclerView rv;
    private AgentNextListDialogAdapter adapter;
    private TextView name;
    private TextView confirm;
    private TextView close;
    private Context mContext;
    private String agentName;

    public AgentNextListDialog(Activity context, String agentName) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.agentName = agentName;
    }

    /**
     * Holds the last id the adapter reported; the empty literal it starts with means nothing has
     * been picked yet.
     */
    private String mId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agent_next_list);
        setCancelable(true);
        initView();
        initData();
    }

    private void initData() {
        // The constructor accepts only an Activity, so this cast holds. Each returned string
        // becomes an unselected bean, and the new list replaces the adapter contents wholesale, so
        // an empty result leaves the grid empty.
        CommonApi.getFlowFee((Activity) mContext, new FlowFeeIView() {
            @Override
            public void onFlowFeeList(List<String> list) {
                ArrayList<AgentNextListDialogAdapterBean> beanList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AgentNextListDialogAdapterBean adapterBean = new AgentNextListDialogAdapterBean();
                    adapterBean.setSelect(false);
                    adapterBean.setString(list.get(i));
                    beanList.add(adapterBean);
                }
                adapter.replace(beanList);
                adapter.notifyDataSetChanged();
            }
        });

        // Only the latest adapter callback is kept, so picking a second item overwrites the first
        // choice.
        adapter.setAgentNextListAdapterListener(new AgentNextListDialogAdapter.AgentNextListAdapterListener() {
            @Override
            public void onClickConfirm(String id) {
                mId = id;
            }
        });


    }

    private void initView() {

        rv = (RecyclerView) findViewById(R.id.id_dialog_agent_next_rv);
        name = (TextView) findViewById(R.id.id_dialog_agent_next_name);

        confirm = (TextView) findViewById(R.id.id_dialog_agent_next_tv); // 确认
        close = (TextView) findViewById(R.id.id_dialog_agent_next_close); // 取消
        name.setText("服务商名称:" + agentName); // 服务商的名字

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the adapter reports a choice, mId still holds its initial empty literal,
                // and the else branch prompts instead of closing.
                if ("" != mId) {
                    agentNextListDialog.onClickConfirm(mId);
                    dismiss();
                } else {
                    ToastUtils.longToast(AppContext.get(), "请选择");
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The adapter is created here rather than in initData so that both the fee callback and
        // the selection listener find it ready.
        adapter = new AgentNextListDialogAdapter(mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

    }


    /**
     * 对话框显示的方法
     */
    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() so the window already exists. Zeroing the
        // decor padding lets the full-width layout reach the screen edges at the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽满屏
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * 确认选择的监听
     */
    public interface AgentNextListDialogListener {
        public void onClickConfirm(String id);
    }

    public void setBottomDialogListener(AgentNextListDialog.AgentNextListDialogListener listener) {
        this.agentNextListDialog = listener;
    }
}
