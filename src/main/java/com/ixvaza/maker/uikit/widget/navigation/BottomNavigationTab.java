/*
 * A single tab view inflated from a layout holding an icon, a label and a message-count badge. The
 * bar binds it once with width, id, label, icons and label colours, then toggles it with select
 * and unSelect, which swap the icon background between the normal and selected drawables and set
 * the label colour for that state. Colours are stored when set and reach the label only at the
 * next select or unSelect call.
 */
package com.ixvaza.maker.uikit.widget.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.maker.uikit.R;

public class BottomNavigationTab extends RelativeLayout {

    boolean isSelected = false;
    TextView messageNumber;
    ImageView iconView;
    TextView labelView;
    protected int mWidth;
    protected String mLabel;
    protected int mLableColor;
    protected int mLableSelectColor;
    protected float mLableTextSize;

    protected Drawable mCompactIcon;
    protected Drawable mCompactSelectIcon;
    protected int mId;

    public BottomNavigationTab(Context context) {
        this(context, null);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    void init() {
        // These params must be in place before setTabWidth, which edits them rather than creating
        // new ones.
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        inflate(getContext(), R.layout.view_bottom_navigation_bar_tab_layout, this);
        iconView = (ImageView) findViewById(R.id.bottom_navigation_bar_tab_icon);
        labelView = (TextView) findViewById(R.id.bottom_navigation_bar_tab_title);

        messageNumber = (TextView) findViewById(R.id.bottom_navigation_bar_tab_message_number);

    }

    public void setmessageNumber(String msg){
        // Null or empty input changes nothing, so the badge keeps its last state; "0" hides it and
        // any other text shows it, e.g. "12" displays 12.
        if (msg != null && !"".equals(msg))
            if (!"0".equals(msg)){
                messageNumber.setVisibility(VISIBLE);
                messageNumber.setText(msg);
            }else{
               messageNumber.setVisibility(GONE);
            }

    }

    public void setTabWidth(int width) {
        this.mWidth = width;
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.width = this.mWidth;
        this.setLayoutParams(lp);
    }

    public void setIcon(Drawable icon) {
        mCompactIcon = DrawableCompat.wrap(icon);
        // The icon is drawn as the image view's background, and select and unSelect swap this same
        // background.
        iconView.setBackgroundDrawable(mCompactIcon);
    }

    public void setSelectIcon(Drawable selectIcon) {
        // Stored only; it appears once select is called.
        mCompactSelectIcon = DrawableCompat.wrap(selectIcon);
    }

    public void setLabel(String label) {
        this.mLabel = label;
        labelView.setText(mLabel);
    }

    public void setLableColor(int mLableColor) {
        this.mLableColor = mLableColor;
    }

    public int getLableColor() {
        return mLableColor;
    }
    public void setLableSelectColor(int lableSelectColor) {
        this.mLableSelectColor = lableSelectColor;
    }

    public void setLableTextSize(float lableTextSize) {
        this.mLableTextSize = lableTextSize;
        // The size is in pixels, matching the pixel value the bar reads from its attributes.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,lableTextSize);
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void select() {
        isSelected = true;
        iconView.setBackgroundDrawable(mCompactSelectIcon);
        // A colour of 0 counts as unset and leaves the label's current colour.
        if (mLableSelectColor !=0x00) {
            labelView.setTextColor(mLableSelectColor);
        }
    }

    public void unSelect() {
        isSelected = false;
        iconView.setBackgroundDrawable(mCompactIcon);
        if (mLableColor !=0x00) {
            labelView.setTextColor(mLableColor);
        }
    }

}
