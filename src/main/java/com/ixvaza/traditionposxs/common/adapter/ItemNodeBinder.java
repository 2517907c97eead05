/*
 * Binds the leaf rows of a tree list whose content is AccountDetailInfoTree, showing a label and
 * then either a plain value or a tappable signature link. While binding, it copies the text of
 * rows keyed "screenName" and "merType" into public fields. Those fields therefore only hold
 * values after such rows have been bound, and they keep the last bound value. Tapping a signature
 * row opens UrlActivity with the row's text as the URL, started from the application context.
 */
package com.ixvaza.traditionposxs.common.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;
import com.ixvaza.traditionposxs.R;
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity;
import com.ixvaza.traditionposxs.mine.repository.bean.AccountDetailInfoTree;

public class ItemNodeBinder extends TreeViewBinder<ItemNodeBinder.ViewHolder> {
    /**
     * Empty until a row with key "screenName" is bound; each later bind of such a row overwrites
     * it.
     */
    public String screenName = "";
    public String merType = "";

    @Override
    public ViewHolder provideViewHolder(View itemView, TreeViewAdapter.UpdateRateClickListener callBack) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {
        // The cast requires every node handed to this binder to carry AccountDetailInfoTree
        // content; any other type throws ClassCastException.
        final AccountDetailInfoTree dirNode = (AccountDetailInfoTree) node.getContent();
        holder.tvLable.setText(dirNode.getLable());

        if ("screenName".equals(dirNode.key)) {
            screenName = dirNode.text;
        }
        if ("merType".equals(dirNode.key)) {
            merType = dirNode.text;
        }

        // Signature rows show the signature view and clear the value text, because the row's text
        // is used as the URL to open rather than as a visible value.
        if (dirNode.isSignature()) {
            holder.tvSignature.setVisibility(View.VISIBLE);
            holder.tvText.setText("");
            holder.tvSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when the URL text is null or empty.
                    if (VerifyUtils.isNullOrEmpty(dirNode.getText())) return;
                    Intent intent = new Intent(AppContext.get(), UrlActivity.class);
                    intent.putExtra("url", dirNode.getText());
                    intent.putExtra("titleName", AppContext.get().getString(R.string.text_signature));
                    // NEW_TASK is needed because the activity is started from the application
                    // context and not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.get().startActivity(intent);
                }
            });
        } else {
            // Non-signature rows hide the signature view again, which matters when a recycled
            // holder last showed a signature row.
            holder.tvSignature.setVisibility(View.GONE);
            holder.tvText.setText(dirNode.getText());
            holder.tvText.setTextColor(AppContext.get().getResources().getColor(R.color.black_tex));
            holder.tvText.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sqf_item_common_detailed_item;
    }

    /**
     * Holds the row's views, looked up once when the holder is created for an inflated item.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private TextView tvLable;
        private TextView tvText;
        private TextView tvSignature;
        private RelativeLayout common_lable_rl;

        public ViewHolder(View rootView) {
            super(rootView);
            this.tvLable = (TextView) rootView.findViewById(R.id.id_item_common_lable);
            this.tvText = (TextView) rootView.findViewById(R.id.id_item_common_text);
            this.tvSignature = (TextView) rootView.findViewById(R.id.id_item_signature_text);
            this.common_lable_rl =  (RelativeLayout) rootView.findViewById(R.id.id_item_common_lable_rl);
        }

        public TextView getTvLable() {
            return tvLable;
        }

        public TextView getTvText() {
            return tvText;
        }


    }
}
