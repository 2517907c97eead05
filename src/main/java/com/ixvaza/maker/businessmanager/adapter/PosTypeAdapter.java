package com.ixvaza.maker.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.response.PosTypeListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the terminal types offered in the transfer screen's bottom sheet; each row shows
 * the type's name, and the screen reads the picked row's type code from its own list.
 */
public class PosTypeAdapter extends BaseAdapter {
    private List<PosTypeListResult.Data> list = new ArrayList<>();
    private Context context;

    /**
     * A null list shows no rows.
     */
    public PosTypeAdapter(Context context, List<PosTypeListResult.Data> list) {
        this.context = context;
        // A null list falls back to the empty one, so getCount returns 0 instead of throwing.
        if (list != null) {
            // The caller's list is kept as given, not copied. Later changes to it show only after
            // notifyDataSetChanged.
            this.list = list;
        }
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
        // The id is just the position, so it changes whenever rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. The holder is built only when a row is first inflated, and reused
        // from the tag after that.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pos_type, parent, false);
            holder = new ViewHolder();
            holder.posName = (TextView) convertView.findViewById(R.id.tv_pos_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.posName.setText(list.get(position).getPosName());
        return convertView;
    }

    class ViewHolder {
        TextView posName;
    }
}
