package com.ixvaza.maker.uikit.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 *
 * 自定义的Holder,每个Page的布局
 */
public interface MZViewHolder<T> {
    /**创建View*/
    View createView(Context context);
    /**绑定数据*/
    void onBind(Context context,int position, T data);
}
