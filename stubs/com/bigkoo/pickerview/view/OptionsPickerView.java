/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): up to three
 * linked option wheels (the second shows the list for the first's choice, the third the list for
 * the first two), with a confirm button that reports the chosen indices to the
 * OnOptionsSelectListener. An item is shown by its getPickerViewText() when it has one, else by
 * toString().
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Builds a title bar and three number wheels, then fills them in a cascade. setPicker stores the
 * lists and fills the first wheel, refreshSecond fills the second wheel from the first wheel's
 * value, and refreshThird fills the third from both. Each turn of a wheel resets the wheels below
 * it to index 0. A null list hides its wheel (GONE), and an empty one leaves it invisible with one
 * blank entry. A wheel that is not visible counts as index 0 when the lists below it are chosen.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        contentContainer.addView(makeTitleBar(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = makeWheel();
        wheel2 = makeWheel();
        wheel3 = makeWheel();
        wheels.addView(wheel1, wheelParams());
        wheels.addView(wheel2, wheelParams());
        wheels.addView(wheel3, wheelParams());
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshSecond(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshThird(0);
            }
        });
        setPicker(null, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setWheel(wheel1, options1Items, 0);
        refreshSecond(0);
    }

    private void refreshSecond(int selected) {
        int i1 = wheel1.getVisibility() == View.VISIBLE ? wheel1.getValue() : 0;
        setWheel(wheel2, options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null, selected);
        refreshThird(0);
    }

    private void refreshThird(int selected) {
        int i1 = wheel1.getVisibility() == View.VISIBLE ? wheel1.getValue() : 0;
        int i2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        List<T> third = null;
        if (options3Items != null && i1 < options3Items.size()) {
            List<List<T>> forFirst = options3Items.get(i1);
            if (forFirst != null && i2 < forFirst.size()) {
                third = forFirst.get(i2);
            }
        }
        setWheel(wheel3, third, selected);
    }

    private void setWheel(NumberPicker wheel, List<T> items, int selected) {
        if (items == null || items.isEmpty()) {
            fill(wheel, 0, 0, new String[]{""}, 0);
            wheel.setVisibility(items == null ? View.GONE : View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        fill(wheel, 0, texts.length - 1, texts, selected);
        wheel.setVisibility(View.VISIBLE);
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception noSuchText) {
            return item.toString();
        }
    }

    @Override
    protected void onConfirm(View confirmView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(),
                    wheel3.getValue(), confirmView);
        }
    }
}
