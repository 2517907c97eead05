/*
 * Builds a bottom action sheet entirely in code when the dialog is first created. The chained
 * setters only store values in fields, and onCreate reads them once, so they take effect only if
 * called before the dialog is first shown. onCreate stacks a rounded sheet (the optional title
 * over a ListView of the items) and a separate rounded cancel button in a padded vertical root. It
 * then makes the window transparent, pins it to the bottom and makes it as wide as the screen.
 */
package com.ixvaza.maker.uikit.widget.iosdoalog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvaza.maker.uikit.widget.iosdoalog.listener.OnOperItemClickL;

/**
 * iOS style action sheet at the bottom of the screen: an optional title, the items, and a
 * separate cancel button. A tap on an item goes to the OnOperItemClickL (which decides whether to
 * dismiss); cancel dismisses. The setters return the dialog so they can be chained before show().
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Height of each item row and of the cancel button, in dp; it is multiplied by the display
     * density, so 48 at density 2.0 gives 96 px.
     */
    private static final int ITEM_HEIGHT_DP = 48;

    private final String[] items;
    private String title;
    /**
     * Used only when the title is non-null and non-empty.
     */
    private float titleTextSizeSp = 14.5f;
    private LayoutAnimationController layoutAnimation;
    /**
     * Read at tap time, not at creation, so the listener can be set or replaced even after the
     * dialog is shown.
     */
    private OnOperItemClickL onOperItemClickL;

    /**
     * animateView is the view the sheet animates from; the sheet slides in from the bottom either
     * way, so it may be null.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // A null array becomes an empty one, so the adapter shows an empty list instead of
        // failing.
        this.items = items == null ? new String[0] : items;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        this.titleTextSizeSp = size;
        return this;
    }

    /**
     * Animation of the items as they appear; null shows them without one.
     */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        this.layoutAnimation = animation;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.onOperItemClickL = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, because requesting a window feature after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // The product is truncated, so at density 3.0 this gives 30 px and at 1.5 it gives 15 px.
        // The same value is used for the root's side and bottom padding and the title padding, and
        // half of it is used as the gap above cancel.
        int margin = (int) (10 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // Each call to rounded builds a new drawable, so the sheet and the cancel button do not
        // share one drawable's state.
        sheet.setBackground(rounded(density));
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(0xFF8F8F8F);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
            titleView.setPadding(margin, margin, margin, margin);
            sheet.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final ListView listView = new ListView(context);
        // The root of simple_list_item_1 is a TextView, which is why the cast in getView holds.
        // Recycled rows pass through the same override, so centring, color and minimum height are
        // applied again on every bind.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(0xFF44A2FF);
                view.setMinHeight((int) (ITEM_HEIGHT_DP * density));
                return view;
            }
        });
        if (layoutAnimation != null) {
            listView.setLayoutAnimation(layoutAnimation);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, a tap on an item does nothing and the sheet stays open.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(0xFF44A2FF);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setBackground(rounded(density));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (ITEM_HEIGHT_DP * density));
        // Half the margin, for example 15 px at density 3.0, separates the cancel button from the
        // sheet.
        cancelParams.topMargin = margin / 2;
        root.addView(cancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background shows only the two rounded blocks, and the gap
            // between them reveals what lies beneath.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Full screen width in pixels; the root's side padding then leaves a 10 dp gap on each
            // side.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
        }
    }

    /**
     * Shared background: a light grey fill with 5 dp corners, for example 10 px at density 2.0.
     */
    private static GradientDrawable rounded(float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFF8F8F8);
        drawable.setCornerRadius(5 * density);
        return drawable;
    }
}
