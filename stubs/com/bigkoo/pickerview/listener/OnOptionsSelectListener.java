/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served by any registry): receives
 * the indices chosen on the (up to) three option wheels when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
