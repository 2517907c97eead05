package com.ixvaza.maker.uikit.widget.iosdoalog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an item of an ActionSheetDialog; position is the item's index.
 */
public interface OnOperItemClickL {
    /**
     * The sheet stays open after this call unless the listener dismisses it.
     */
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
