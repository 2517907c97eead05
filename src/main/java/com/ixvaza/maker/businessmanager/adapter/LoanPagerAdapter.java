/*
 * Pages a fixed list of ready-made Views in a ViewPager, with titles taken from a parallel list at
 * the same index. instantiateItem adds the view and returns it as the page key. isViewFromObject
 * therefore compares by identity, and destroyItem removes that same view.
 */
package com.ixvaza.maker.businessmanager.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoanPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> list;//要显示的ViewPager的View
    private List<String> titles;//标题

    public LoanPagerAdapter() {
    }

    /**
     * getCount uses only list, so titles must be at least as long for getPageTitle to stay in
     * range.
     */
    public LoanPagerAdapter(Context context, List<View> list, List<String> titles) {
        this.context=context;
        this.list=list;
        this.titles=titles;
    }


    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view ==object;
    }
    //将对应索引的页卡添加到ViewPager中
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it has to be removed in destroyItem before the pager
        // adds it again.
        container.addView(list.get(position));
        return list.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    @Override
    //从ViewPager中删除对应的View对象
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
