/*
 * A row of four checkbox tabs that acts as a single-choice segment control. The constructors
 * inflate the layout into this view. setTableStrs stores the labels, and build then fetches the
 * four checkboxes by position, labels them and styles the first as selected, so build must come
 * after setTableStrs. Each tap goes to onClick, which restyles all four as unselected, selects the
 * tapped one by its id and reports its index to the listener. The position lookup in initView and
 * the id lookup in onClick must refer to the same checkboxes in the same order.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixvaza.maker.uikit.R;

public class SegmentTabLayout extends LinearLayout implements View.OnClickListener{
    private CheckBox checkBox;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    /**
     * Needs at least four entries when build runs; entries past the fourth are not shown.
     */
    private String[] tableStrs;
    private Context mContext;
    private OnTabSelectListener onTabSelectListener;

    public SegmentTabLayout(Context context){
        super(context);
        mContext = context;
        inflate(context, R.layout.layout_segment_tablayout_view,this);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.layout_segment_tablayout_view,this);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.layout_segment_tablayout_view,this);
    }

    public SegmentTabLayout setTableStrs(String[] tableStrs){
        this.tableStrs = tableStrs;
        return this;
    }

    public void build(){
        initView(mContext);
    }

    private void initView(Context context){
        // Assumes the inflated layout's first child is a LinearLayout whose first four children
        // are the checkboxes, in tab order.
        LinearLayout layout = (LinearLayout) this.getChildAt(0);
        checkBox = (CheckBox) layout.getChildAt(0);
        checkBox1 = (CheckBox) layout.getChildAt(1);
        checkBox2 = (CheckBox) layout.getChildAt(2);
        checkBox3 =(CheckBox) layout.getChildAt(3);
        checkBox.setText(tableStrs[0]);
        checkBox1.setText(tableStrs[1]);
        checkBox2.setText(tableStrs[2]);
        checkBox3.setText(tableStrs[3]);
        // Only the colors and backgrounds mark the first tab as selected here; no checked state is
        // set until the first tap.
        checkBox.setBackground(getResources().getDrawable(R.drawable.shape_select_ffffff_theme));
        checkBox1.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));
        checkBox2.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));
        checkBox3.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));
        checkBox.setTextColor(getResources().getColor(R.color.color_white));
        checkBox1.setTextColor(getResources().getColor(R.color.color_9bc0fa));
        checkBox2.setTextColor(getResources().getColor(R.color.color_9bc0fa));
        checkBox3.setTextColor(getResources().getColor(R.color.color_9bc0fa));
        checkBox.setOnClickListener(this);
        checkBox1.setOnClickListener(this);
        checkBox2.setOnClickListener(this);
        checkBox3.setOnClickListener(this);
    }

    /**
     * Read at tap time, so it may be set before or after build.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    @Override
    public void onClick(View v) {

        // Resetting all four before selecting one keeps at most one tab styled and checked. The
        // reset also undoes the checked toggle a CheckBox applies to itself when tapped, so
        // tapping the selected tab again leaves it selected instead of unchecked.
        checkBox.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));
        checkBox1.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));
        checkBox2.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));
        checkBox3.setBackground(getResources().getDrawable(R.drawable.shape_select_00ffffff_theme));

        checkBox.setTextColor(getResources().getColor(R.color.color_9bc0fa));
        checkBox1.setTextColor(getResources().getColor(R.color.color_9bc0fa));
        checkBox2.setTextColor(getResources().getColor(R.color.color_9bc0fa));
        checkBox3.setTextColor(getResources().getColor(R.color.color_9bc0fa));

        checkBox.setChecked(false);
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);

        // Starts at 0 for the first tab; a view whose id matches none of the four also reports 0.
        int index =0;
        if (v.getId() == R.id.checkbox){
            checkBox.setBackground(getResources().getDrawable(R.drawable.shape_select_ffffff_theme));
            checkBox.setTextColor(getResources().getColor(R.color.color_white));
            checkBox.setChecked(true);
        }else if (v.getId() == R.id.checkbox1){
            index = 1;
            checkBox1.setBackground(getResources().getDrawable(R.drawable.shape_select_ffffff_theme));
            checkBox1.setTextColor(getResources().getColor(R.color.color_white));
            checkBox1.setChecked(true);
        }else if (v.getId() == R.id.checkbox2){
            index = 2;
            checkBox2.setBackground(getResources().getDrawable(R.drawable.shape_select_ffffff_theme));
            checkBox2.setTextColor(getResources().getColor(R.color.color_white));
            checkBox2.setChecked(true);
        }else if (v.getId() == R.id.checkbox3){
            index = 3;
            checkBox3.setBackground(getResources().getDrawable(R.drawable.shape_select_ffffff_theme));
            checkBox3.setTextColor(getResources().getColor(R.color.color_white));
            checkBox3.setChecked(true);
        }
        // The listener fires on every tap, including a tap on the tab already selected; for
        // example, tapping the third checkbox reports 2.
        if (onTabSelectListener != null){
            onTabSelectListener.onTabSelect(index);
        }
    }
    public interface OnTabSelectListener{
        void onTabSelect(int position);
    }
}
