/*
 * Draws the pager's children in order of their distance from the pager's horizontal centre, so the
 * most centred page is drawn last and overlaps its neighbours. getChildDrawingOrder rebuilds two
 * tables when i is 0 or the child count has changed: a list of distances sorted ascending, and a
 * map from distance back to child index. Later calls in the same pass only read those tables.
 */
package com.ixvaza.maker.uikit.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    private SparseArray<Integer> childIndex = new SparseArray<Integer>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Lets neighbouring pages be drawn inside the pager's padding instead of being clipped at
        // it.
        setClipToPadding(false);

        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Tables are rebuilt when a pass starts (i is 0) or when their size no longer matches the
        // child count.
        if (i == 0 || childIndex.size() != childCount) {//Item数量发生变化
            childCenterXAbs.clear();
            childIndex.clear();
            //确定viewpager的中心X位置
            int centetX = getViewCenterX(this);
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                //获取到每一个view的中心X坐标与viewpager的中心X坐标的距离
                int abs = Math.abs(centetX - getViewCenterX(childAt));
                //保存abs(键)与对应的index（值）
                if (childIndex.get(abs) != null) {
                    // A distance already stored is raised by one so the second child does not
                    // reuse the same key.
                    abs += 1;
                }
                childCenterXAbs.add(abs);
                childIndex.append(abs, index);
            }
            //对abs从小到大的进行排序。保证越居中的view越在children里最后面
            Collections.sort(childCenterXAbs);
        }
        // Reading the sorted list from its end draws the farthest child first. For example,
        // distances 300, 0, 300 are stored as keys 300, 0, 301 and sorted to 0, 300, 301, so i =
        // 0, 1, 2 return children 2, 0, 1.
        return childIndex.get(childCenterXAbs.get(childCount - 1 - i));
    }

    /**
     * 获取view矩形中心点的x坐标
     */
    private int getViewCenterX(View view) {
        // Both the pager and its children are measured in screen coordinates, so their difference
        // is a relative distance.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        return x + view.getWidth() / 2;
    }
}
