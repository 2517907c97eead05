package com.ixvaza.maker.component.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of rows kept in {@link #mList}. {@link #isEmptyData} is true
 * while the list holds nothing, so subclasses can show one placeholder row
 * ({@link #TYPE_EMPTY_VIEW_HOLDER}, {@link EmptyView}) instead of data rows
 * ({@link #TYPE_VIEW_HOLDER}).
 *
 * @param <T>  row data
 * @param <VH> view holder
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** View type of a data row. */
    public static final int TYPE_VIEW_HOLDER = 0x100;
    /** View type of the placeholder row shown when there is no data. */
    public static final int TYPE_EMPTY_VIEW_HOLDER = 0x101;

    /** The rows, never null. */
    protected List<T> mList = new ArrayList<>();

    /** True while {@link #mList} is empty. */
    protected boolean isEmptyData = true;

    /**
     * Replaces all rows; null clears the list.
     */
    public void replace(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        isEmptyData = mList.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * Adds rows after the current ones (next page); null adds nothing.
     */
    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        isEmptyData = mList.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * Adds rows before the current ones; null adds nothing.
     */
    public void appendToTopList(List<T> list) {
        if (list != null) {
            mList.addAll(0, list);
        }
        isEmptyData = mList.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * Removes the row at index; an index outside the list is ignored.
     */
    public void removieByIndex(int index) {
        if (index < 0 || index >= mList.size()) {
            return;
        }
        mList.remove(index);
        isEmptyData = mList.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * Removes every row.
     */
    public void clear() {
        mList.clear();
        isEmptyData = true;
        notifyDataSetChanged();
    }

    /**
     * The rows shown (the live list).
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * The row at position, or null outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * One item per row; subclasses that show the placeholder row override this.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holder of the placeholder row: {@link #emptyView} is the inflated row and
     * {@link #emptyTextView} its message text (the first TextView of the row).
     */
    public static class EmptyView extends RecyclerView.ViewHolder {
        public final View emptyView;
        public final TextView emptyTextView;

        public EmptyView(View itemView) {
            super(itemView);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            emptyView = itemView;
            TextView text = findTextView(itemView);
            if (text == null) {
                text = new TextView(itemView.getContext());
                text.setGravity(Gravity.CENTER);
                if (itemView instanceof ViewGroup) {
                    ((ViewGroup) itemView).addView(text, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            emptyTextView = text;
        }

        private static TextView findTextView(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findTextView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
