/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (not served by any registry): receives the
 * date picked on the time wheels when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
