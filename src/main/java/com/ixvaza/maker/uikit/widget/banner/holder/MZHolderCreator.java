package com.ixvaza.maker.uikit.widget.banner.holder;

/**
 * 自定义ViewHolder需要实现的接口
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * 创建ViewHolder
     */
    VH createViewHolder();
}
