package com.ixvaza.maker.component.common.base

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * RecyclerView adapter over a list of rows (see [RecyclerListAdapter]: mList, isEmptyData,
 * replace, appendToList ...). While there is no data a subclass can show one placeholder row of
 * type [TYPE_EMPTY_VIEW_HOLDER] held by [EmptyView], and data rows of type [TYPE_VIEW_HOLDER].
 * The two types can be read as BaseRecyclerAdapter.TYPE_... and from a subclass as members
 * (super.TYPE_...).
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerListAdapter<T, VH>() {

    /** View type of a data row. */
    val TYPE_VIEW_HOLDER: Int
        get() = Companion.TYPE_VIEW_HOLDER

    /** View type of the placeholder row. */
    val TYPE_EMPTY_VIEW_HOLDER: Int
        get() = Companion.TYPE_EMPTY_VIEW_HOLDER

    /**
     * Other view types a subclass uses must not reuse these two values, or onCreateViewHolder
     * cannot tell the rows apart.
     */
    companion object {
        /** View type of a data row. */
        const val TYPE_VIEW_HOLDER = 0x100

        /** View type of the placeholder row shown when there is no data. */
        const val TYPE_EMPTY_VIEW_HOLDER = 0x101
    }

    /**
     * Holder of the placeholder row: [emptyView] is the inflated row and [emptyTextView] its
     * message text, the first TextView in the row (one is added when the row has none).
     */
    class EmptyView(itemView: View?) : RecyclerView.ViewHolder(requireNotNull(itemView) { "itemView may not be null" }) {
        // A public Java field rather than a getter, so Java subclasses read holder.emptyView
        // directly.
        @JvmField
        val emptyView: View = this.itemView

        @JvmField
        val emptyTextView: TextView

        init {
            val root = this.itemView
            // Without this the row gets the layout manager's default params; MATCH_PARENT width
            // lets the message span the list.
            if (root.layoutParams == null) {
                root.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The search is depth-first, so the first TextView in child order is used, even one
            // nested inside a child group.
            var text = findTextView(root)
            if (text == null) {
                text = TextView(root.context)
                text.gravity = Gravity.CENTER
                // A root that is neither a TextView nor a ViewGroup cannot hold the new TextView,
                // so messages set on it are not shown.
                if (root is ViewGroup) {
                    root.addView(text, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
            emptyTextView = text
        }

        /** Sets the placeholder message. */
        fun setEmptyTextView(text: CharSequence?) {
            emptyTextView.text = text
        }

        private fun findTextView(view: View): TextView? {
            if (view is TextView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val found = findTextView(view.getChildAt(i))
                    if (found != null) return found
                }
            }
            return null
        }
    }
}
