/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any registry): told
 * the date now shown every time a time wheel is turned.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
