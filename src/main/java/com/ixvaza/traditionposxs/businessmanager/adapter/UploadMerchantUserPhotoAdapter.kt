/*
 * Shows photo upload tiles, choosing one of three layouts from each item's viewType and filling
 * the image from a bitmap or a fallback resource, plus a tip. Labeled tiles also get a marker and
 * a label whose chosen character range is drawn red. Taps on the image go to the listener with the
 * bound position and item.
 */
package com.ixvaza.traditionposxs.businessmanager.adapter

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

import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.traditionposxs.R
import com.ixvaza.traditionposxs.businessmanager.repository.bean.UploadMerchantUserPhoto

/**
 * 上传照片通用适配器
 */
class UploadMerchantUserPhotoAdapter(private val mListener: OnRecycleItemClickListener<UploadMerchantUserPhoto>,
                                     context: Context)
    : BaseRecyclerAdapter<UploadMerchantUserPhoto, UploadMerchantUserPhotoAdapter.UploadSimplePhotoHolder>() {
    /**
     * Used only to resolve the red color for label spans; set once in init.
     */
    private var mContext: Context? = null

    /**
     * Adapter-side type codes; only 13 matches an item's own viewType value.
     */
    private val VIEW_TYPE_SIMPLE = 11
    private val VIEW_TYPE_LABEL = 12
    private val VIEW_TYPE_ONLY_PIC = 13

    init {
        mContext = context
    }

    /**
     * Item viewType 1 gives the simple layout, 13 the picture-only layout and any other value the
     * labeled one; for example, 2 maps to 12 and binds an UploadUserPhotoHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList!!.get(position).viewType == 1) {
            VIEW_TYPE_SIMPLE
        } else {
            if (mList!!.get(position).viewType == 13) {
                VIEW_TYPE_ONLY_PIC
            } else {
                VIEW_TYPE_LABEL
            }
        }
    }

    override fun onBindViewHolder(holder: UploadSimplePhotoHolder, position: Int) {
        val data = mList!![position]
        // A bitmap, once present, takes precedence over resourcesId.
        if (null == data.bitmap) {
            holder?.itemImage?.setImageResource(data.resourcesId)
        } else {
            holder?.itemImage?.setImageBitmap(data.bitmap)
        }
        holder?.itemTip?.setText(data.tips)

        // Set on every bind, so the captured position and item belong to the row being shown.
        holder?.itemImage?.setOnClickListener {
            mListener.onItemClick(it, position, data)
        }
        if (holder is UploadUserPhotoHolder) {
            // The marker shows when required is false and is hidden, though it keeps its space,
            // when required is true.
            holder.tvRequired?.visibility = if (data.required) View.INVISIBLE else View.VISIBLE
            val str = data.label
            val spannableString = SpannableString(str)
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(spannableString)
            // setSpan throws if redFontStart or redFontEnd lies outside the label's length. With 0
            // and 1, only the first character turns red.
            spannableStringBuilder.setSpan(ForegroundColorSpan(mContext?.resources?.getColor(R.color.color_fe0000)!!), data.redFontStart,
                    data.redFontEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder?.itemLable?.setText(spannableStringBuilder)
        }
    }

    /**
     * VIEW_TYPE_SIMPLE and any unknown type fall through to the last branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadSimplePhotoHolder {
        return if (viewType == VIEW_TYPE_LABEL) {
            val view = LayoutInflater.from(parent?.context).inflate(
                    R.layout.sqf_item_upload_merchant_user_photo,
                    parent, false)
            (UploadUserPhotoHolder(view))
        } else if (viewType == VIEW_TYPE_ONLY_PIC) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_upload_merchant_photo_three,
                    parent, false)
            (UploadSimplePhotoHolder(view))
        } else {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.sqf_item_upload_merchant_photo_two,
                    parent, false)
            (UploadSimplePhotoHolder(view))
        }
    }


    /**
     * Open so the labeled holder can extend it. The fields stay nullable because findViewById
     * returns null when a layout lacks the id, and binding uses ?. to skip such views.
     */
    open class UploadSimplePhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView?
        val itemTip: TextView?

        init {
            itemImage = itemView.findViewById<ImageView>(R.id.id_item_upload_user_photo_icon)
            itemTip = itemView.findViewById<TextView>(R.id.id_activity_add_merchant_pic_tip)
        }
    }


    inner class UploadUserPhotoHolder(itemView: View) : UploadSimplePhotoHolder(itemView) {
        val itemLable: TextView?
        val tvRequired: TextView?

        init {
            itemLable = itemView.findViewById<TextView>(R.id.id_item_upload_user_photo_lable)
            tvRequired = itemView.findViewById<TextView>(R.id.id_item_not_required)
        }
    }
}
