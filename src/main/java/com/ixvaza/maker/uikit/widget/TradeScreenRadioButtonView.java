/*
 * Radio button whose text color switches between two color resources depending on whether it is
 * checked. It can also draw a checked icon in the lower-right corner of a canvas it is given.
 */
package com.ixvaza.maker.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ixvaza.maker.uikit.R;

/**
 * 交易筛选用的单选按钮，选中时切换文字颜色
 */
public class TradeScreenRadioButtonView extends AppCompatRadioButton {

    public TradeScreenRadioButtonView (Context context) {
        super(context);
    }

    public TradeScreenRadioButtonView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeScreenRadioButtonView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is set after super.onDraw has drawn the text, so it affects the drawing that
        // follows rather than this one.
        if(isChecked()){
            this.setTextColor(this.getResources().getColor(R.color.color_f14434));
        }else{
            this.setTextColor(this.getResources().getColor(R.color.black_tex));
        }
    }

    /**
     * 描述： 在按钮右下角绘制选中图标
     */
    public void setLowerRightCorner(Canvas canvas) {
        if ( canvas == null ) {
            return;
        }
        // save and restore keep the translation below from leaking into the caller's later
        // drawing.
        canvas.save();
        //获取图片资源
        Drawable bmpDraw = getResources().getDrawable( R.drawable.icon_trade_query_screen_button_checked);
        bmpDraw.setBounds(0, 0, bmpDraw.getIntrinsicWidth(), bmpDraw.getIntrinsicHeight());

        // For example, a 200x80 button with a 24x24 icon moves the origin to (176, 56), so the
        // icon's bottom-right corner meets the button's.
        int drawableWidth = bmpDraw.getIntrinsicWidth();
        int drawableHeight = bmpDraw.getIntrinsicHeight();
        //移到按钮右下角
        canvas.translate( getWidth() - drawableWidth, getHeight() - drawableHeight);
        bmpDraw.draw(canvas);

        canvas.restore();
        return;
    }
}
