/*
 * Keeps an adapter-owned copy of the account records and turns each into one list row. Rows come
 * in through setData, which drops the old rows, or through appendToList, which adds a page after
 * them; clear empties the list. All three call notifyDataSetChanged so the list redraws. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag. The backMoney flag, fixed at
 * construction, sets the money label for every row.
 */
package com.ixvaza.maker.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.response.CurrentAccountListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the account records (全部记录): each row shows the other agent, what the record
 * was (applyType "0" a transfer, "1" a payment deduction), the amount and when it was settled.
 * backMoney marks the 回款 tab; otherwise the rows are 货款.
 */
public class RecordAdapter extends BaseAdapter {
    /**
     * addAll copies the caller's elements into this list, so changing the caller's list later
     * shows nothing until setData or appendToList runs again.
     */
    private List<CurrentAccountListResult.Data> list = new ArrayList<>();
    private Context context;
    /**
     * Only the label prefix of the money text depends on this, so one adapter cannot mix 回款 rows
     * with 货款 rows.
     */
    private boolean backMoney;

    public RecordAdapter(Context context, boolean backMoney) {
        this.context = context;
        this.backMoney = backMoney;
    }

    /**
     * Replaces the rows (first page or refresh); null clears them.
     */
    public void setData(List<CurrentAccountListResult.Data> data) {
        // Clearing first means a refresh drops the earlier pages instead of stacking the new first
        // page after them.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // Runs even when data is null, so the emptied list is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Adds the rows of the next page after the current ones; null adds nothing.
     */
    public void appendToList(List<CurrentAccountListResult.Data> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated against the parent with attachToRoot false: the parent supplies
        // layout params and the list attaches the row itself. The holder stored as the tag lets
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
            holder = new ViewHolder();
            holder.agentName = (TextView) convertView.findViewById(R.id.tv_record_agent_name);
            holder.applyType = (TextView) convertView.findViewById(R.id.tv_record_apply_type);
            holder.money = (TextView) convertView.findViewById(R.id.tv_record_money);
            holder.date = (TextView) convertView.findViewById(R.id.tv_record_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CurrentAccountListResult.Data data = list.get(position);
        // Every field is set on every call, with null turned into text, so a recycled row never
        // keeps the previous record's values.
        holder.agentName.setText(data.getAgentName() == null ? "" : data.getAgentName());
        String type;
        // The constant comes first, so a null applyType falls through to the empty label without
        // throwing.
        if ("0".equals(data.getApplyType())) {
            type = "划拨";
        } else if ("1".equals(data.getApplyType())) {
            type = "抵货款";
        } else {
            type = "";
        }
        holder.applyType.setText(type);
        // With backMoney true and qmoney "150.00" this shows "回款：150.00(元)". With backMoney false
        // and a null qmoney it shows "货款：0(元)".
        holder.money.setText((backMoney ? "回款" : "货款") + "：" + (data.getQmoney() == null ? "0" : data.getQmoney()) + "(元)");
        // Date and time are joined by two spaces. A missing part becomes empty but the spaces
        // remain.
        holder.date.setText((data.getResultDate() == null ? "" : data.getResultDate()) + "  "
                + (data.getResultTime() == null ? "" : data.getResultTime()));
        return convertView;
    }

    class ViewHolder {
        TextView agentName;
        TextView applyType;
        TextView money;
        TextView date;
    }
}
