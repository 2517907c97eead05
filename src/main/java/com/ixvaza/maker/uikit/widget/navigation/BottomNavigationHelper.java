/*
 * Sizes and fills bottom-bar tabs: it reads the display width, splits it evenly by tab count, and
 * copies an item's title, icons and the bar's label styling onto a tab, skipping styling values
 * left at zero.
 */
package com.ixvaza.maker.uikit.widget.navigation;

import android.content.Context;
import android.util.DisplayMetrics;

public class BottomNavigationHelper
{

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    // Returns two values;
    // 0 is the width for Tab
    // 1 is the margin for views (always 0)
    static int[] getMeasurementsForFixedMode(Context context, int screenWidth, int tabCount) {
        // Integer division drops the remainder, so 1080 px over 7 tabs gives 154 px each and 2 px
        // stay unused; a tab count of zero would throw, which initialise avoids by calling this
        // only when items exist.
        return new int[] { screenWidth / tabCount, 0 };
    }

    static void bindTabWithData(BottomNavigationItem bottomNavigationItem,
                                         BottomNavigationTab bottomNavigationTab, BottomNavigationView bottomNavigationView) {
        Context context = bottomNavigationView.getContext();

        //set Title
        bottomNavigationTab.setLabel(bottomNavigationItem.getTitle());
        bottomNavigationTab.setIcon(bottomNavigationItem.getIcon(context));
        bottomNavigationTab.setSelectIcon(bottomNavigationItem.getSelectedIcon(context));


        int lcolor = bottomNavigationView.getLableColor();
        int lscolor = bottomNavigationView.getLableSelectColor();
        float ltextSize = bottomNavigationView.getLableTextSize();

        if (lcolor != 0) {
            bottomNavigationTab.setLableColor(lcolor);
        }

        if (lscolor != 0) {
            bottomNavigationTab.setLableSelectColor(lscolor);
        }

        if (ltextSize != 0f) {
            bottomNavigationTab.setLableTextSize(ltextSize);
        }

    }

}
