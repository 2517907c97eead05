/*
 * Binds leaf rows of a tree list whose node content is a BusinesssLableInfoTree, showing a label
 * with either its text or a signature entry. bindView runs each time a reused ViewHolder shows a
 * node, so each branch resets what the other branch sets. The signature branch blanks the text and
 * wires a tap that opens UrlActivity on the node's text, while the other branch hides the
 * signature view and shows the text.
 */
package com.ixvaza.traditionposxs.mine.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity;
import com.ixvaza.traditionposxs.mine.repository.bean.BusinesssLableInfoTree;

public class BusinessInfoItemNodeBinder extends TreeViewBinder<BusinessInfoItemNodeBinder.ViewHolder> {

    @Override
    public BusinessInfoItemNodeBinder.ViewHolder provideViewHolder(View itemView,
                                                                   TreeViewAdapter.UpdateRateClickListener updateRateClickListener) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(BusinessInfoItemNodeBinder.ViewHolder holder, int position, TreeNode node) {
        // The cast assumes every node sent to this binder carries BusinesssLableInfoTree content;
        // any other content throws ClassCastException.
        BusinesssLableInfoTree dirNode = (BusinesssLableInfoTree) node.getContent();
        holder.tvLable.setText(dirNode.getLable());
        if (dirNode.isSignature()) {
            holder.tvSignature.setVisibility(View.VISIBLE);
            // Cleared so a reused holder does not keep text from a row bound earlier.
            holder.tvText.setText("");
            holder.tvSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at tap time, so a null or empty text makes the tap do
                    // nothing.
                    if (VerifyUtils.isNullOrEmpty(dirNode.getText())) {
                        return;
                    }
                    Intent intent = new Intent(AppContext.get(), UrlActivity.class);
                    // NEW_TASK lets the start go ahead from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", dirNode.getText());
                    intent.putExtra("titleName", AppContext.get().getString(R.string.sqf_text_signature));
                    AppContext.get().startActivity(intent);
                }
            });
        } else {
            // The earlier click listener stays attached, but a GONE view receives no taps.
            holder.tvSignature.setVisibility(View.GONE);
            holder.tvText.setText(dirNode.getText());
        }
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private TextView tvLable;
        private TextView tvText, tvSignature;

        public ViewHolder(View rootView) {
            super(rootView);
            this.tvLable = rootView.findViewById(R.id.id_item_business_info_lable);
            this.tvText = rootView.findViewById(R.id.id_item_business_info_text);
            this.tvSignature = rootView.findViewById(R.id.id_item_signature_text);
        }

        public TextView getTvLable() {
            return tvLable;
        }

        public TextView getTvText() {
            return tvText;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sqf_item_business_info_item;
    }
}
