/*
 * Holds one tab's title, id and its normal and selected icons, given either as resource ids or as
 * drawables, and resolves them to drawables when the bar binds a tab.
 */
package com.ixvaza.maker.uikit.widget.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BottomNavigationItem
{

    private Drawable mIcon;
    private Drawable mSelectedIcon;
    private int mIconResource;
    private int mSelectedIconResource;
    private String mTitle;
    /**
     * Only the four-argument constructor sets this; items made otherwise keep id 0, and the bar
     * looks tabs up by the first matching id.
     */
    private int id;

    public BottomNavigationItem(int iconResource, String title)
    {
        mIconResource = iconResource;
        mTitle = title;
    }

    public BottomNavigationItem(int iconResource,int SelectedIconResource, String title,int id)
    {
        mIconResource = iconResource;
        mSelectedIconResource = SelectedIconResource;
        mTitle = title;
        this.id = id;
    }

    public BottomNavigationItem(Drawable icon, String title)
    {
        mIcon = icon;
        mTitle = title;
    }

    public BottomNavigationItem setSelectedIcon(Drawable icon)
    {
        if (icon != null)
        {
            mSelectedIcon = icon;
        }
        return this;
    }

    public BottomNavigationItem setSelectedIconResource(int selectedIconResource)
    {
        mSelectedIconResource = selectedIconResource;
        return this;
    }

    Drawable getIcon(Context context)
    {
        // A non-zero resource id wins over a drawable, so an icon given as a drawable is used only
        // while the resource id is left at 0; the selected icon follows the same rule.
        if (mIconResource != 0)
        {
            return ContextCompat.getDrawable(context, mIconResource);
        }

        return mIcon;
    }

    Drawable getSelectedIcon(Context context)
    {
        if (mSelectedIconResource != 0)
        {
            return ContextCompat.getDrawable(context, mSelectedIconResource);
        }

        return mSelectedIcon;
    }

    String getTitle()
    {
        return mTitle;
    }

    public int getId() {
        return id;
    }
}
