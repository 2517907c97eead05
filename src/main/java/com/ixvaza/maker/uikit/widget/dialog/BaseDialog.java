/*
 * Base dialog that inflates a subclass-supplied layout and sizes and positions its window. The
 * constructors chain to the full one; the shorter forms default to the standard dialog theme, and
 * the one-argument form also uses WRAP_CONTENT and centre gravity. layoutID and setView run inside
 * the base constructor, so they run before subclass field initializers and subclass constructor
 * bodies.
 */
package com.ixvaza.maker.uikit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixvaza.maker.uikit.R;

public abstract class BaseDialog extends Dialog {


    public BaseDialog(Context context) {
        this(context, R.style.Dialog_Standard,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    public BaseDialog(Context context, int w, int h, int gravity) {
        this(context, R.style.Dialog_Standard,
                w,
                h,
                gravity);
    }

    /**
     * w and h accept pixel sizes or the LayoutParams MATCH_PARENT/WRAP_CONTENT constants.
     */
    public BaseDialog(Context context, int theme, int w, int h, int gravity) {
        super(context, theme);
        setContentView(layoutID());
        Window window = getWindow();//得到窗口
        WindowManager.LayoutParams params = window.getAttributes();//得到窗口的属性
        window.setWindowAnimations(R.style.defualt_dilaog_animation);//设置窗口弹出动画
        // Clears the theme's window background, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        params.width = w;
        params.height = h;
        params.gravity = gravity;
        // Changes to params only take effect once they are written back to the window here.
        window.setAttributes(params);//设置生效
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Called last, after the content view exists, so subclasses can look up views in their
        // layout.
        setView();
    }

    /**
     * 设置布局id
     *
     * @return id
     */
    public abstract int layoutID();

    /**
     * 控件初始化逻辑
     */
    public abstract void setView();
}
