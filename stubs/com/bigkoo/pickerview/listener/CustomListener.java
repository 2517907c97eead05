/*
 * Stand-in for Android-PickerView's CustomListener (not served by any registry): handed the view
 * inflated from the caller's own layout (setLayoutRes) so the caller can wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
