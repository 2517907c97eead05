/*
 * Binds the leaf rows of the tree list, each holding a BusinesssLableInfoTree. The label always
 * shows. The value side becomes one of three things: a signature link that opens UrlActivity, an
 * edit link that opens EditRateActivity, or plain disabled text. The binder keeps screenName and
 * merType from rows bound earlier and sends both with the edit intent. One binder instance
 * therefore shares these values across all rows, and what they hold depends on which rows have
 * been bound so far.
 */
package com.ixvaza.maker.common.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.businessmanager.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.maker.businessmanager.ui.activity.EditRateActivity;
import com.ixvaza.maker.component.AppContext;
import com.ixvaza.maker.component.util.VerifyUtils;
import com.ixvaza.traditionposxs.main.ui.activity.UrlActivity;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewAdapter;
import com.ixvaza.maker.uikit.widget.recyclertreeview.TreeViewBinder;

public class ItemNodeBinder extends TreeViewBinder<ItemNodeBinder.ViewHolder> {
    /**
     * Copied from the most recently bound row whose key is screenName; stays empty until such a
     * row binds.
     */
    public String screenName="";
    /**
     * Same as screenName, fed by rows whose key is merType.
     */
    public String merType="";



    /**
     * The rate listener is not kept here; rows need only their views.
     */
    @Override
    public ViewHolder provideViewHolder(View itemView , TreeViewAdapter.UpdateRateClickListener updateRateClickListener) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(ViewHolder holder, int position, final TreeNode node) {
        final BusinesssLableInfoTree dirNode ;
        // Any other content type fails here with a ClassCastException.
        dirNode = (BusinesssLableInfoTree) node.getContent();
        holder.tvLable.setText(dirNode.getLable());

        // Captured while binding rather than on tap, so a row must have been bound once for its
        // value to reach the edit intent.
        if ("screenName".equals(dirNode.key)){
            screenName=dirNode.text;
        }

        if ("merType".equals(dirNode.key)){
            merType=dirNode.text;
        }
       if (dirNode.isSignature()){
           holder.tvSignature.setVisibility(View.VISIBLE);
           // Recycled holders may still carry text, colour or enabled state from another branch,
           // so each branch sets all three again.
           holder.tvText.setText("");
           holder.tvText.setTextColor(AppContext.get().getResources().getColor(R.color.black_tex));
           // Disabled so the click listener left by an earlier edit row does not fire.
           holder.tvText.setEnabled(false);
           holder.tvSignature.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // A null or empty URL makes the tap do nothing.
                   if (VerifyUtils.isNullOrEmpty(dirNode.getText())){
                       return;
                   }
                   Intent intent = new Intent(AppContext.get(), UrlActivity.class);
                   intent.putExtra("url", dirNode.getText());
                   intent.putExtra("titleName", AppContext.get().getString(R.string.text_signature));
                   // Starting an activity from the application context rather than an Activity
                   // needs FLAG_ACTIVITY_NEW_TASK.
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   AppContext.get().startActivity(intent);
               }
           });
       }else {
           holder.tvSignature.setVisibility(View.GONE);
           // A value of exactly "edit" marks the row as the rate-edit action, and the link text 修改
           // is shown in its place.
           if ("edit".equals(dirNode.getText())) {
               holder.tvText.setText("修改");
               holder.tvText.setTextColor(AppContext.get().getResources().getColor(R.color.color_3eadf5));
               holder.tvText.setEnabled(true);
               holder.tvText.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if ("edit".equals(dirNode.getText())) {
                           Intent intent = new Intent(AppContext.get(), EditRateActivity.class);
                           // screenName and merType are read at tap time, so they hold the last
                           // matching rows bound before the tap, not necessarily rows above this
                           // one.
                           intent.putExtra("screenName",screenName);
                           intent.putExtra("merno",dirNode.merNo);
                           intent.putExtra("merType", merType);
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           AppContext.get().startActivity(intent);
                       }
                   }
               });
           } else {
               holder.tvText.setText(dirNode.getText());
               holder.tvText.setTextColor(AppContext.get().getResources().getColor(R.color.black_tex));
               holder.tvText.setEnabled(false);
           }
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed_item;
    }

    /**
     * Looks up the row views once per inflated item so bindView can reuse them.
     */
    public static class  ViewHolder extends TreeViewBinder.ViewHolder{

        private TextView tvLable;
        private TextView tvText;
        private TextView tvSignature;


        private RelativeLayout common_lable_rl;


        public ViewHolder(View rootView) {
            super(rootView);
            this.tvLable = (TextView) rootView.findViewById(R.id.id_item_common_lable);
            this.tvText = (TextView) rootView.findViewById(R.id.id_item_common_text);
            this.tvSignature = (TextView) rootView.findViewById(R.id.id_item_signature_text);
            this.common_lable_rl=(RelativeLayout)rootView.findViewById(R.id.id_item_common_lable_rl);

        }

        public TextView getTvLable() {
            return tvLable;
        }

        public TextView getTvText() {
            return tvText;
        }
    }
}
