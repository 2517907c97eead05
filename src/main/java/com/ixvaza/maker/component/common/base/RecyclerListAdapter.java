package com.ixvaza.maker.component.common.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The list part of {@link BaseRecyclerAdapter}: the rows kept in {@link #mList} and
 * {@link #isEmptyData}, true while the list holds nothing. Written in Java so that subclasses see
 * the list and the holder methods with platform types (a subclass may declare its holder as
 * nullable or not).
 *
 * @param <T>  row data
 * @param <VH> view holder
 */
public abstract class RecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The rows, never null. */
    protected List<T> mList = new ArrayList<>();

    /** True while {@link #mList} is empty. */
    protected boolean isEmptyData = true;

    /**
     * Replaces all rows; null clears the list.
     */
    public void replace(List<T> list) {
        // Passing the list from getList() here leaves the adapter empty, because that list is
        // cleared before it is copied.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Recomputed after every change, so a null or empty argument leaves the flag true.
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
            // The rows are inserted as one block in their own order: [c, d] before [a, b] gives
            // [c, d, a, b].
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
     * Puts item at position in place of the row there; a position outside the list is ignored.
     * The caller refreshes the view.
     */
    public void replaceItem(int position, T item) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        // There is no notify here, and the row count does not change, so isEmptyData stays valid.
        mList.set(position, item);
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
        // Changes made through this list bypass isEmptyData and notifyDataSetChanged.
        return mList;
    }

    /**
     * The row at position, or null outside the list.
     */
    public T getItem(int position) {
        // Returns null instead of throwing, so a placeholder row can ask for position 0 while the
        // list is empty.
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
     * Creates the holder of a row of viewType. Declared nullable only so that subclasses may
     * declare a nullable return type; RecyclerView needs a holder, so none returns null.
     */
    @Nullable
    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);
}
