/*
 * Shows photo slots for uploading merchant images in two layouts, chosen per bean: viewType 1
 * gives a plain slot, and any other value gives a labelled slot with a partly red label and a
 * required marker. onCreateViewHolder maps the view type to UploadSimplePhotoHolder or its
 * subclass UploadUserPhotoHolder. onBindViewHolder fills the shared image and tip for both, then
 * fills the label only for the subclass. Taps on the image report the position and bean to the
 * constructor's listener. There is no placeholder row, and the item count comes from the base
 * class.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class UploadMerchantUserPhotoAdapter(private val mListener: OnRecycleItemClickListener<UploadMerchantUserPhoto>,
                                     context: Context) : BaseRecyclerAdapter<UploadMerchantUserPhoto, UploadMerchantUserPhotoAdapter.UploadSimplePhotoHolder>() {

    /**
     * Private type codes: getItemViewType maps bean.viewType 1 to VIEW_TYPE_SIMPLE and every other
     * value to VIEW_TYPE_LABEL.
     */
    private val VIEW_TYPE_SIMPLE = 11
    private val VIEW_TYPE_LABEL = 12
    /**
     * Used only to resolve the red label colour in onBindViewHolder.
     */
    private var mContext: Context? = null

    init {
        this.mContext = context
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList[position].viewType == 1) VIEW_TYPE_SIMPLE else VIEW_TYPE_LABEL
    }

    override fun onBindViewHolder(holder: UploadSimplePhotoHolder, position: Int) {

        var bean = mList[position]
        // A bitmap on the bean takes priority; without one, the drawable from resourcesId is
        // shown.
        if (bean?.bitmap == null) {
            holder.itemImage?.setImageResource(bean.resourcesId)
        } else {
            holder!!.itemImage?.setImageBitmap(bean?.bitmap)
        }
        holder?.itemTip?.text = bean.tips
        // The listener is replaced on every bind and captures this bind's position and bean, so a
        // click reports the values from the last bind rather than the adapter's current position.
        holder.itemImage?.setOnClickListener {
            mListener.onItemClick(it, position, bean)
        }

        // Only the labelled layout has label and required-marker views, and onCreateViewHolder
        // makes that subclass only for VIEW_TYPE_LABEL, so plain slots skip this. The marker is
        // hidden when bean.required is true and shown otherwise.
        if ((holder is UploadUserPhotoHolder)) {
            //处理标签
            holder.tvRequired?.visibility = if (bean.required) View.INVISIBLE else View.VISIBLE
            var lableStr = bean.label
            val spannable = SpannableString(lableStr)
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(spannable)
            // Colours the characters from redFontStart up to, but not including, redFontEnd. For
            // example, start 0 and end 2 on a five-character label turn the first two characters
            // red. Both offsets must fall within the label, with start not after end, or setSpan
            // throws.
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(mContext?.resources?.getColor(R.color.color_fe0000)!!),
                    bean.redFontStart,
                    bean.redFontEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            holder?.itemLable?.text = spannableStringBuilder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadSimplePhotoHolder {
        // Any view type other than VIEW_TYPE_LABEL, in practice VIEW_TYPE_SIMPLE, gets the plain
        // layout.
        if (viewType == VIEW_TYPE_LABEL) {
            val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_upload_merchant_user_photo, parent, false)
            return UploadUserPhotoHolder(v)

        } else {
            val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_upload_merchant_photo_two, parent, false)
            return UploadSimplePhotoHolder(v)
        }

    }

    /**
     * An open base holder shared by both layouts, so onBindViewHolder can fill the image and tip
     * without checking which layout it has.
     */
    open class UploadSimplePhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView? = itemView.findViewById(R.id.id_item_upload_user_photo_icon)
        val itemTip: TextView? = itemView.findViewById(R.id.id_activity_add_merchant_pic_tip)
    }

    /**
     * Adds the label and required-marker views, looked up from the labelled layout inflated for
     * VIEW_TYPE_LABEL.
     */
    inner class UploadUserPhotoHolder(itemView: View) : UploadSimplePhotoHolder(itemView) {
        val itemLable: TextView? = itemView.findViewById(R.id.id_item_upload_user_photo_lable)
        val tvRequired: TextView? = itemView.findViewById(R.id.id_item_not_required)
    }

}
