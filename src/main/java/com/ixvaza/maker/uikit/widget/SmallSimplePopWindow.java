/*
 * Shows a small list popup of strings below an anchor view and reports which row was tapped. The
 * constructor builds a vertical RecyclerView with a private adapter. setData hands the same list
 * to the adapter and to the sizing code, so it should be called before any showPopWindow, because
 * the height comes from the list size. Each showPopWindow overload sets the size, then calls
 * update and showAtLocation; the overloads differ only in gravity, offsets and whether the height
 * is capped. A row tap first dismisses the popup and then passes the row position to the
 * ItemClickListener, if one is set.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvaza.maker.uikit.R;
import com.ixvaza.maker.uikit.util.ViewUtils;

import java.util.ArrayList;

public class SmallSimplePopWindow extends PopupWindow {
    private Context mContext;
    private RecyclerView recyclerView;
    private ListAdater mListAdater;
    private ItemClickListener mItemClickListener;
    /**
     * Starts empty, so showing before setData gives a height of just the 10dp padding rather than
     * failing on null.
     */
    private ArrayList<String> mDataLists = new ArrayList<>();

    public SmallSimplePopWindow(Context context) {
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = View.inflate(context, R.layout.popwindow_layout, null);
        setContentView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // The background is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);              //设置PopupWindow可获得焦点
        setOutsideTouchable(true);       //设置PopupWindow外部可触摸
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {  //这里如果返回true的话，touch事件将被拦截
                    //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                    return true;
                }
                // Every other touch event is left to the popup's default handling.
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mListAdater = new ListAdater(mContext);
        recyclerView.setAdapter(mListAdater);
        // Bridges the adapter's position callback to the public listener; the popup closes even
        // when no listener is set.
        mListAdater.setOnItemClickListener(new ListAdater.OnItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setData(ArrayList<String> data) {
        // The list is kept by reference and shared with the adapter. Later changes to the caller's
        // list reach both, but they are not announced to the RecyclerView until setData is called
        // again.
        mDataLists = data;
        mListAdater.setData(mDataLists);
    }

    public void showPopWindow(View anchor) {
        int popWidth = ViewUtils.dip2px(mContext, 87);
        // Height is 37dp per row plus 10dp of padding, each converted separately; for example, 3
        // items give dip2px(111) + dip2px(10).
        int popHeight = ViewUtils.dip2px(mContext,mDataLists.size() *  37) + ViewUtils.dip2px(mContext, 10)  ;
        int[] LeftTop = {0, 0};
        // Fills LeftTop with the anchor's position in its window; only the y value is used, to
        // place the popup just below the anchor.
        anchor.getLocationInWindow(LeftTop);
        this.setWidth(popWidth);
        this.setHeight(popHeight);
        // Applies the new size in case the popup is already showing.
        this.update();
        // With TOP|RIGHT gravity, this x is a 12dp inset from the right edge, and y is the
        // anchor's bottom plus 2dp.
        int x = ViewUtils.dip2px(mContext, 12);
        int y = LeftTop[1] + anchor.getHeight() + ViewUtils.dip2px(mContext, 2);
        showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT, x, y);
    }

    public void showPopWindow(View anchor, boolean isShowMax) {
        int popWidth = ViewUtils.dip2px(mContext, 87);
        // With isShowMax and more than 4 items, the list area is capped at 148dp, which is four
        // 37dp rows, so the rest scroll; for example, 6 items give 148 + 10dp instead of 222 +
        // 10dp.
        int popHeight = ViewUtils.dip2px(mContext,(isShowMax&&mDataLists.size()>4)?148:(mDataLists.size() *  37)) + ViewUtils.dip2px(mContext, 10)  ;
        int[] LeftTop = {0, 0};
        anchor.getLocationInWindow(LeftTop);
        this.setWidth(popWidth);
        this.setHeight(popHeight);
        this.update();
        int x = ViewUtils.dip2px(mContext, 12);
        int y = LeftTop[1] + anchor.getHeight() + ViewUtils.dip2px(mContext, 2);
        showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT, x, y);
    }

    /**
     * Same sizing as the first overload, but the caller picks the gravity, which changes the edge
     * the 12dp x offset is measured from.
     */
    public void showPopWindow(View anchor, int gravity) {
        int popWidth = ViewUtils.dip2px(mContext, 87);
        int popHeight = ViewUtils.dip2px(mContext,mDataLists.size() *  37) + ViewUtils.dip2px(mContext, 10)  ;
        int[] LeftTop = {0, 0};
        anchor.getLocationInWindow(LeftTop);
        this.setWidth(popWidth);
        this.setHeight(popHeight);
        this.update();
        int x = ViewUtils.dip2px(mContext, 12);
        int y = LeftTop[1] + anchor.getHeight() + ViewUtils.dip2px(mContext, 2);
        showAtLocation(anchor, gravity, x, y);
    }

    public void showPopWindow(View anchor, int gravity, boolean isShowMax) {
        int popWidth = ViewUtils.dip2px(mContext, 87);
        int popHeight = ViewUtils.dip2px(mContext,(isShowMax&&mDataLists.size()>4)?148:(mDataLists.size() *  37)) + ViewUtils.dip2px(mContext, 10)  ;
        int[] LeftTop = {0, 0};
        anchor.getLocationInWindow(LeftTop);
        this.setWidth(popWidth);
        this.setHeight(popHeight);
        this.update();
        int x = ViewUtils.dip2px(mContext, 12);
        int y = LeftTop[1] + anchor.getHeight() + ViewUtils.dip2px(mContext, 2);
        showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Here offsetX and offsetY are given in dp and converted; offsetY is added below the anchor's
     * bottom edge.
     */
    public void showPopWindow(View anchor, int gravity, int offsetX, int offsetY) {

        int popWidth = ViewUtils.dip2px(mContext, 87);
        int popHeight = ViewUtils.dip2px(mContext,mDataLists.size() *  37) + ViewUtils.dip2px(mContext, 10)  ;
        int[] LeftTop = {0, 0};
        anchor.getLocationInWindow(LeftTop);
        this.setWidth(popWidth);
        this.setHeight(popHeight);
        this.update();
        int x = ViewUtils.dip2px(mContext, offsetX);
        int y = LeftTop[1] + anchor.getHeight() + ViewUtils.dip2px(mContext, offsetY);
        showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Reads from the list given to setData; a position outside it throws
     * IndexOutOfBoundsException.
     */
    public String getItem(int position) {
        return mListAdater.getItem(position);
    }

    /**
     * adapter
     */
    private static class ListAdater extends RecyclerView.Adapter<ListAdater.ViewHolder> {
        private Context mContext;
        private ArrayList<String> dataList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public ListAdater(Context context) {
            mContext = context;
        }

        /**
         * Replaces the whole list and redraws every row; no per-item change notifications are
         * sent.
         */
        public void setData(ArrayList<String> list) {
            dataList = list;
            notifyDataSetChanged();
        }

        /*添加监听*/
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void itemClickListener(int position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = View.inflate(mContext, R.layout.popwindow_adapter_list_item, null);
            ViewHolder viewHolder = new ViewHolder(item);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ViewHolder itemHolder = holder;
            String info = dataList.get(position);
            itemHolder.tvContent.setText(info);
            // The holder's own itemView field, the ll_item_view layout, hides
            // RecyclerView.ViewHolder.itemView here, so taps are caught on that inner layout.
            // Every bind sets a fresh listener that captures this bind's position.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.itemClickListener(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public String getItem(int position) {
            return dataList.get(position);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvContent;
            private LinearLayout itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                // Assigning this.itemView stores into the field declared here, not the inherited
                // one, which still refers to the inflated root.
                this.itemView = (LinearLayout) itemView.findViewById(R.id.ll_item_view);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
