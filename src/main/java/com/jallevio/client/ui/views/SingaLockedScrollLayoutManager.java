/*
 * Layout manager that freezes horizontal lists. Drags and flings along the x axis are refused,
 * while vertical scrolling keeps LinearLayoutManager's behaviour. Both constructors pass their
 * arguments straight through.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose horizontal-scroll check always answers false.
 */
public class SingaLockedScrollLayoutManager extends LinearLayoutManager {

  public SingaLockedScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public SingaLockedScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean canScrollHorizontally() {
      // Only the horizontal check is overridden, so a vertical list built with this manager still
      // scrolls.
      return false;
  }
}
