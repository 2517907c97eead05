/*
 * Shrinks pages vertically as they move away from the current slot, down to 90% height.
 */
package com.ixvaza.maker.uikit.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleYTransformer implements ViewPager.PageTransformer {

  private static final float MIN_SCALE = 0.90f;

  @Override
  public void transformPage(View page, float position) {
    if (position < -1) {
      page.setScaleY(MIN_SCALE);
    } else if (position <= 1) {
      // The 0.9 floor means scaling happens only within a tenth of a page: position 0.05 gives
      // 0.95, and 0.5 gives 0.9.
      float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
      page.setScaleY(scaleFactor);
    } else {
      page.setScaleY(MIN_SCALE);
    }
  }
}
