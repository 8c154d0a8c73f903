/*
 * Linear layout manager for RecyclerView that reports vertical scrolling as impossible, so the
 * list cannot be scrolled vertically by drag or fling. The horizontal check is inherited
 * unchanged.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SingaLinearLayoutManager extends LinearLayoutManager {
  private boolean canScroll;

  public SingaLinearLayoutManager(Context context, boolean canScroll) {
    super(context);
    // Constructor for code; a vertical LinearLayoutManager is used, with the flag stored
    // alongside.
    this.canScroll = canScroll;
  }

  public SingaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    this.canScroll = false;
  }

  public SingaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.canScroll = false;
  }

  /**
   * RecyclerView consults this before vertical drags and flings, and false blocks them for every
   * instance, whatever constructor built it.
   */
  @Override
  public boolean canScrollVertically() {
      return false;
  }
}
