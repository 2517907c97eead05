/*
 * Builds and fills one banner page. createView inflates the page layout and keeps its ImageView;
 * onBind later loads into that same view. onBind must therefore follow createView on the same
 * instance. Glide loads a local drawable directly, or fetches a remote bitmap and rounds its
 * corners before showing it.
 */
package com.ixvaza.maker.uikit.widget.banner.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixvaza.maker.uikit.R;
import com.ixvaza.maker.uikit.widget.banner.bean.Banner;
import com.ixvaza.maker.uikit.widget.banner.utils.BannerUtils;

public class BannerItemViewHolder implements MZViewHolder<Banner> {

  private ImageView mImageView;

  @Override
  public View createView(Context context) {
    // 返回页面布局
    View view = LayoutInflater.from(context).inflate(R.layout.view_banner_item_fragment_main_layout, null);
    // Stored so onBind can reach it; one holder serves one page.
    mImageView = (ImageView) view.findViewById(R.id.img_item_frg_recom_vp_icon);
    return view;
  }

  @Override
  public void onBind(final Context context, int position, Banner data) {
    // 数据绑定
    if (data.getResourcesId() != 0){
      // A nonzero resource id takes priority, and url is ignored.
      Glide.with(context).load(data.getResourcesId())
          .into(mImageView);
    }else{
      // The url is loaded as a Bitmap so the custom target can process pixels. The placeholder
      // shows while it loads.
      Glide.with(context).asBitmap()
              .load(data.getUrl())
              .apply(new RequestOptions().
                      placeholder(R.drawable.icon_home_banner_default))
              .into(new BitmapImageViewTarget(mImageView){
                // Intercepts the decoded bitmap to apply a 10 dp corner radius before it reaches
                // the ImageView.
                @Override
                protected void setResource(Bitmap resource) {
                  // A null result is skipped, so whatever the view already shows stays in place.
                  if (resource==null){
                    return;
                  }
                  // 根据业务给图片设置圆角
                  super.setResource(BannerUtils.getRoundedCornerBitmap(resource, BannerUtils.dip2px(context, 10)));
                }
              });
    }
  }
}
