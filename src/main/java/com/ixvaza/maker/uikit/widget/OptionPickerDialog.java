/*
 * Wraps a picker from the pickerview library that lets the user choose from up to three linked
 * columns, and reports the chosen texts through OnSelectListener. The constructor builds the
 * picker, either as its own bottom dialog or as an in-page view depending on isDialog. setPicker
 * then supplies the column data and keeps references to the lists so the selection callback can
 * turn indices back into strings. show displays the dialog or the view unless the activity is
 * finishing. The title constructor always builds the non-dialog form, and the boolean constructor
 * sets no title.
 */
package com.ixvaza.maker.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixvaza.maker.uikit.R;
import com.ixvaza.maker.uikit.widget.bean.ClassA;

import java.util.List;

public class OptionPickerDialog{

    private Activity mContext;
    private Dialog optionsPickDialog;
    private String title;
    private OptionsPickerView optionsPickerView;
    /**
     * Defaults to true, but both constructors overwrite it before the picker is built.
     */
    private boolean isDialog = true;

    private List<ClassA>                  options1Items;
    private List<List<String>>            options2Items;
    private List<List<List<String>>>      options3Items;

    public OptionPickerDialog(Activity context, String title) {
        this.title = title;
        this.mContext = context;
        this.isDialog = false;
        // title and isDialog must be assigned before this call because the builder reads both
        // while building.
        this.optionsPickDialog = initTimePicker(context);
    }

    public OptionPickerDialog(Activity context, boolean isDialog) {
        this.mContext = context;
        this.isDialog = isDialog;
        // title is still null here when the builder reads it.
        this.optionsPickDialog = initTimePicker(context);
    }

    private Dialog initTimePicker(Context mContext){

        // The callback reads the list fields at selection time, so it sees whatever the last
        // setPicker call stored.
        optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = "";
                // setPicker must have supplied a non-null first list before any selection arrives,
                // since its size is read directly.
                if(options1Items.size()>0){
                    tx = options1Items
                            .get(options1)
                            .getPickerViewText();
                }
                String ty = "";
                // A second-column text is read only when the outer list and the inner list for the
                // chosen first index are non-empty; with options2Items null, as the one-list
                // setPicker leaves it, only tx is filled.
                if(options2Items != null && options2Items.size()>0
                        && options2Items.get(options1).size()>0){
                    ty = options2Items.get(options1).get(option2);
                }
                String tz = "";
                // The size check is on options3Items itself, so an empty third list is skipped.
                if(options3Items != null && options3Items.size()>0
                        && options3Items.get(options1).size()>0
                        && options3Items.get(options1).get(option2).size()>0){
                    tz = options3Items.get(options1).get(option2).get(options3);
                }
                // Without a listener the selection is computed and then dropped.
                if(onSelectTimeListener != null){
                    onSelectTimeListener.onTimeSelect(tx,ty,tz);
                }
            }
        })
                .setTitleText(title)
                .isDialog(isDialog)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Stays null in the non-dialog form, so optionsPickDialog is null whenever isDialog is
        // false.
        Dialog mDialog = null;
        if(isDialog) {
            mDialog = optionsPickerView.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                // MATCH_PARENT width with zero side margins and bottom gravity makes the picker
                // span the full width at the bottom of the screen.
                optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    // A dim of 0.1 keeps the content behind the picker only lightly darkened.
                    dialogWindow.setDimAmount(0.1f);
                }
            }
        }
        return mDialog;
    }

    /**
     * 设置选项数据
     */
    public OptionPickerDialog setPicker(List<ClassA> options1Items){
        // Passing null for the lower columns means the callback reports only the first text, with
        // the other two left empty.
        return setPicker(options1Items,null);
    }

    /**
     * 设置选项数据
     */
    public OptionPickerDialog setPicker(List<ClassA> options1Items, List<List<String>> options2Items){
        return setPicker(options1Items,options2Items,null);
    }

    /**
     * 设置选项数据
     */
    public OptionPickerDialog setPicker(List<ClassA> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items){
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // The library and the selection callback index the same list objects.
        optionsPickerView.setPicker(options1Items,options2Items,options3Items);
        return this;
    }

    public void show(){
        if(mContext.isFinishing()) {
            return;
        }
        if(isDialog) {
            // A second show while the dialog is already visible is ignored, so repeated taps open
            // it only once.
            if (optionsPickDialog != null && optionsPickDialog.isShowing()) {
                return;
            } else {
                optionsPickDialog.show();
            }
        } else {
            // The non-dialog form has no Dialog, so the library's view is shown directly.
            optionsPickerView.show();
        }

    }

    public OptionPickerDialog setOnSelectListener(OnSelectListener onSelectTimeListener){
        // Returns this so it can be chained with setPicker before show.
        this.onSelectTimeListener = onSelectTimeListener;
        return this;
    }

    /**
     * Null until setOnSelectListener is called.
     */
    private OnSelectListener onSelectTimeListener;

    public interface OnSelectListener{
        /** 获取选中值的文本 */
        void onTimeSelect(String options1, String options2, String options3);
    }
}
