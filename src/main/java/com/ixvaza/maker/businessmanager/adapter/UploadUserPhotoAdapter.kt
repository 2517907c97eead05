/*
 * Binds UploadUserPhoto items from the inherited mList into a RecyclerView, inflating one
 * item_upload_user_photo row per item. Binding picks an image source for each item and shows a
 * delete icon only on items whose isDiss is true; tapping that icon calls removieByIndex. A tap on
 * the row itself goes to the listener given to the constructor, along with the row view, its
 * adapter position and its item.
 */
package com.ixvaza.maker.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.maker.R
import com.ixvaza.maker.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.maker.component.common.base.BaseRecyclerAdapter
import com.ixvaza.maker.component.common.callback.OnRecycleItemClickListener

class UploadUserPhotoAdapter(private val mListener: OnRecycleItemClickListener<UploadUserPhoto>) : BaseRecyclerAdapter<UploadUserPhoto, UploadUserPhotoAdapter.UploadUserPhotoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadUserPhotoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_user_photo,parent,false)
        return UploadUserPhotoHolder(view)
    }

    override fun onBindViewHolder(holder: UploadUserPhotoHolder, position: Int) {
        val item = mList[position]
        // An item with no bitmap shows the drawable named by resourcesId. An item with a bitmap
        // shows that bitmap stretched to the view's bounds by FIT_XY, which ignores its aspect
        // ratio.
        if (item?.bitmap == null) {
            holder.itemImage?.setImageResource(item!!.resourcesId)
        } else {
            holder.itemImage?.setImageBitmap(item?.bitmap)
            holder.itemImage?.scaleType = ImageView.ScaleType.FIT_XY
        }
        holder.itemLable?.text = item?.tips

        // The click lambda captures the position passed to this bind, so removieByIndex receives
        // that index.
        if (item!=null&&item.isDiss){
            holder.itemDiss?.visibility= View.VISIBLE
            holder.itemDiss?.setOnClickListener {removieByIndex(position)}
        }else{
            holder.itemDiss?.visibility= View.GONE
        }

    }

    inner class UploadUserPhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemImage:ImageView?
        val itemLable:TextView?
        val itemDiss:ImageView?

        init {
            itemImage =itemView.findViewById(R.id.id_item_upload_user_photo_icon)
            itemLable =itemView.findViewById(R.id.id_item_upload_user_photo_lable)
            itemDiss =itemView.findViewById(R.id.id_item_upload_user_photo_lable_disss)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val index = adapterPosition
                    // adapterPosition is -1 (NO_POSITION) while the row is not bound to an adapter
                    // item, so both bounds are checked before indexing mList. A null list counts
                    // as size 0, and the click is dropped.
                    if (index >= 0 && index < (mList?.size ?: 0)) {
                        mListener.onItemClick(itemView, index, mList!![index])
                    }
                }
            })
        }
    }

}
