/*
 * Supplies list rows from a list of ArrearsResult.Data, each row showing one labelled amount.
 * Position 0 shows an owed total and every later position a repaid total. The myOwn flag, fixed at
 * construction, picks which labels and which pair of getters are used. setList swaps the backing
 * list and asks the widget to redraw, and getView reuses rows through a holder kept in the view's
 * tag.
 */
package com.ixvaza.maker.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.response.ArrearsResult;

import java.util.ArrayList;
import java.util.List;

public class LoanAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setList is called; setList replaces the reference
     * rather than copying it.
     */
    private List<ArrearsResult.Data> list=new ArrayList<>();
    private Context context;
    private boolean myOwn;

    public LoanAdapter() {
    }

    /**
     * getView needs context to inflate rows; the no-argument constructor leaves it null.
     */
    public LoanAdapter(Context context, boolean myOwn) {
        this.context=context;
        this.myOwn=myOwn;
    }

    public void setList(List<ArrearsResult.Data> list) {
        this.list=list;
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
        // A new row is inflated and its views cached in a holder stored with setTag; a recycled
        // row gets its holder back from getTag, so findViewById runs once per row.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan, parent, false);
            holder = new ViewHolder();
            holder.myOwn= (TextView) convertView.findViewById(R.id.tv_my_own);
            holder.ownMoney= (TextView) convertView.findViewById(R.id.tv_own_money);
            holder.loanHint= (TextView) convertView.findViewById(R.id.tv_loan_hint);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // myOwn is set only in the constructor, so a recycled row never has to get back the hint
        // that the other branch hides.
        if(myOwn){
            holder.myOwn.setText(position==0?"我欠总(元)":"我还总(元)");
            holder.ownMoney.setText(position==0?list.get(position).getCopewithMoney():list.get(position).getActualMoney());
        }else{
            holder.loanHint.setVisibility(View.GONE);
            holder.myOwn.setText(position==0?"他人欠我(元)":"他人还我(元)");
            holder.ownMoney.setText(position==0?list.get(position).getOthersMoney():list.get(position).getOthersMoneySum());
        }
        return convertView;
    }
    class ViewHolder{
        TextView myOwn;
        TextView ownMoney;
        TextView loanHint;
    }
}
