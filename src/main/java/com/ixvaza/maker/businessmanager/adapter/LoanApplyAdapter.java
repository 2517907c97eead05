/*
 * Shows transfer and withdrawal applications in a RecyclerView, or a single placeholder row while
 * the base class's isEmptyData flag is set. Each row shows the machine count with a POS type
 * suffix, the amount, order number, date and time, a status derived from result and handleRs, and
 * a sentence naming the other agent. The direction of that sentence depends on receiveFragment. A
 * tap reads the holder's current position and passes that entry of mList to the supplied listener.
 */
package com.ixvaza.maker.businessmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter;
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener;
import com.ixvaza.maker.component.util.VerifyUtils;

public class LoanApplyAdapter extends BaseRecyclerAdapter<AgentApplyResult.Data, RecyclerView.ViewHolder> {

    private Context context;

    /**
     * True names the sending agent (agentName) addressing the user; false names the user
     * addressing xAgentName.
     */
    private boolean receiveFragment;

    private OnRecycleItemClickListener<AgentApplyResult.Data> itemClickListener;

    public LoanApplyAdapter(Context context, boolean receiveFragment, OnRecycleItemClickListener<AgentApplyResult.Data> itemClickListener) {
        this.context = context;
        this.receiveFragment = receiveFragment;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Any type other than TYPE_VIEW_HOLDER gets the empty placeholder, inflated against the
        // application context with no parent.
        if (type == TYPE_VIEW_HOLDER) {
            return new LoanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_loan_item, viewGroup, false));
        } else {
            return new BaseRecyclerAdapter.EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoanViewHolder) {
            // Only "0", "1" and "4" add a suffix; a null, empty or other value leaves it blank.
            // Example: applyNum 5 with posType "1" shows "5台(MPOS)".
            String posType = mList.get(position).getPosType();
            String posMessage = "";
            if (!VerifyUtils.isNullOrEmpty(posType)) {
                if ("0".equals(posType)) {
                    posMessage = "(传统POS)";
                } else if ("1".equals(posType)) {
                    posMessage = "(MPOS)";
                } else if ("4".equals(posType)) {
                    posMessage = "(电签POS)";
                }
            }

            LoanViewHolder itemViewHolder = (LoanViewHolder) holder;

            itemViewHolder.id_my_loan_item_machine_number_tv.setText(mList.get(position).getApplyNum() + "台" + posMessage);
            itemViewHolder.id_my_loan_item_machine_money_tv.setText(mList.get(position).getQmoney() + "(元)");
            itemViewHolder.tv_code_no.setText("订单：" + mList.get(position).getOrderNum());
            itemViewHolder.tv_date.setText("时间：" + mList.get(position).getApplyDate() + "  " + mList.get(position).getApplyTime());

            // Reset on every bind because holders are recycled; without it an arrow shown for an
            // earlier row would stay visible.
            itemViewHolder.img_go_icon.setVisibility(View.INVISIBLE);

            String status = "";
            // result "0" then looks at handleRs: "0" is not yet allocated, "1" is allocated,
            // anything else is expired. result "1" is rejected, and any other result, including
            // null, is pending.
            if ("0".equals(mList.get(position).getResult())) {
                String handleRs = mList.get(position).getHandleRs();

                if ("0".equals(handleRs)) {
                    status = "未划拨";

                    // The arrow appears only on unallocated rows whose applyType fits this list:
                    // type "1" on the receiving side, type "0" on the sending side.
                    if ((receiveFragment == true && "1".equals(mList.get(position).getApplyType()))
                            || (receiveFragment == false && "0".equals(mList.get(position).getApplyType()))) {
                        itemViewHolder.img_go_icon.setVisibility(View.VISIBLE);
                    }

                } else if ("1".equals(handleRs)) {
                    status = "已划拨";
                } else {
                    status = "已过期";
                }
            } else if ("1".equals(mList.get(position).getResult())) {
                status = "拒绝";
            } else {
                status = "待处理";
            }
            itemViewHolder.tv_loan_status.setText(status);

            if (receiveFragment) {
                // Unlike the null-tolerant checks above, applyType must be non-null here; "0"
                // reads as a transfer and any other value as a withdrawal.
                itemViewHolder.id_my_loan_item_tv.setText(mList.get(position).getAgentName() + "向您" + (mList.get(position).getApplyType().equals("0") ? "划拨" : "撤机"));
            } else {
                itemViewHolder.id_my_loan_item_tv.setText("您向" + mList.get(position).getxAgentName() + (mList.get(position).getApplyType().equals("0") ? "划拨" : "撤机"));
            }

        } else if (holder instanceof BaseRecyclerAdapter.EmptyView) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // While isEmptyData is set, getItemCount returns 1, so exactly one placeholder row is
        // shown.
        return isEmptyData ? TYPE_EMPTY_VIEW_HOLDER : TYPE_VIEW_HOLDER;
    }

    @Override
    public int getItemCount() {
        return isEmptyData ? 1 : mList.size();
    }

    class LoanViewHolder extends RecyclerView.ViewHolder {

        TextView id_my_loan_item_machine_number_tv;
        TextView id_my_loan_item_machine_money_tv;
        TextView tv_code_no;
        TextView tv_date;
        ImageView img_go_icon;
        TextView id_my_loan_item_tv;
        TextView tv_loan_status;

        public LoanViewHolder(View view) {
            super(view);
            id_my_loan_item_machine_number_tv = (TextView) view.findViewById(R.id.id_my_loan_item_machine_number_tv);
            id_my_loan_item_machine_money_tv = (TextView) view.findViewById(R.id.id_my_loan_item_machine_money_tv);
            tv_code_no = (TextView) view.findViewById(R.id.tv_code_no);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            img_go_icon = (ImageView) view.findViewById(R.id.img_go_icon);
            id_my_loan_item_tv = (TextView) view.findViewById(R.id.id_my_loan_item_tv);
            tv_loan_status = (TextView) view.findViewById(R.id.tv_loan_status);

            // The listener is attached once per holder, so the position is looked up at click
            // time. The bounds check skips NO_POSITION (-1) and positions past a list that has
            // since shrunk.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int location = getAdapterPosition();
                    if (location >= 0 && location < mList.size()) {
                        itemClickListener.onItemClick(view, location, mList.get(location));
                    }
                }
            });
        }
    }
}
