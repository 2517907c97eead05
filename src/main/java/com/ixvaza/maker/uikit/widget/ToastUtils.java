/*
 * Static helpers that show short or long toasts from a string or a string resource, plus a factory
 * for a toast with a custom two-line layout. All the show paths end in the String form of
 * showToast. That method drops null contexts, finishing activities and blank text, so callers can
 * pass any of these and no empty toast appears.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.maker.uikit.R;
import com.ixvaza.maker.uikit.util.ViewUtils;

/**
 *<pre>
 *     desc 这是吐司工具类
 *</pre>
 */
public class ToastUtils {

    private static TextView text;
    private static View layout_2;

    public ToastUtils(Context context){
    }

    /**
     *
     * @param context
     *        上下文
     * @param text
     *        文本
     * @param duration
     *        持续时间
     * @return  Toast
     */
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     *
     * @param context
     *        上下文
     * @param resId
     *        资源id
     * @param duration
     *        持续性时间
     * @return
     *        Toast
     */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * Builds the toast but does not show it; the caller calls show. The view holds the message and
     * a second course line, and sits 80dp above the bottom edge.
     */
    public static Toast makeText(Context context, String text , String course, int duration) {
        Toast result = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_download_toast, null);
        TextView tv = (TextView) v.findViewById(R.id.layout_download_toast_message);
        tv.setText(text);
        TextView cs = (TextView) v.findViewById(R.id.layout_download_toast_course);
        cs.setText(course);
        result.setView(v);
        result.setDuration(duration);
        result.setGravity(Gravity.BOTTOM, 0, ViewUtils.dip2px(context, 80));
        return result;
    }

    /**
     * 以下的函数都是为了调用showToast(Context context, final String text, final int duration)
     */
    public static void shortToast(Context context,int res){
        showToast(context,res,Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context,String text){
        // Whitespace-only text is skipped here as well as in showToast, so a string like "  "
        // shows nothing.
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
            showToast(context,text, Toast.LENGTH_SHORT);
        }
    }

    public static void longToast(Context context,int res){
        showToast(context,res,Toast.LENGTH_LONG);
    }

    public static void longToast(Context context,String text){
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
            showToast(context,text, Toast.LENGTH_LONG);
        }
    }

    /**
     * The resource is resolved only after the context checks. It is then passed to the String
     * overload, which also applies the blank-text check.
     */
    public static void showToast(Context context,int res,final int duration){
        if(context == null){
            return;
        }

        if(context != null && context instanceof Activity){
            if(((Activity)context).isFinishing()){
                return;
            }
        }

        showToast(context,context.getString(res),duration);
    }

    public static void showToast(Context context,final String text,final int duration){

        if(context == null){
            return;
        }
        // Only Activity contexts are checked for finishing; an application context always goes on
        // to the text check.
        if(context != null && context instanceof Activity){
            if(((Activity)context).isFinishing()){
                return;
            }
        }
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
                Toast.makeText(context, text,duration).show();
        }
    }

}
