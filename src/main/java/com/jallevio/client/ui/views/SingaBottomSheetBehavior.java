/*
 * Bottom-sheet behaviour that can be frozen. Each touch and nested-scroll callback it overrides
 * checks draggable: when true it defers to BottomSheetBehavior, and when false it skips the
 * superclass and reports that nothing was handled. The sheet then cannot be dragged or flung by
 * touch or by a scrolling child.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SingaBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

  /**
   * Checked on every callback below rather than once, so a change takes effect from the next
   * event.
   */
  private boolean draggable = true;

  public SingaBottomSheetBehavior() {
  }

  public SingaBottomSheetBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout parent, V child, View dependency) {
      // Skipping super also skips the superclass's handling at the end of a nested scroll.
      if (draggable)
          super.onStopNestedScroll(parent, child, dependency);
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      // Returning false leaves the touch stream to the sheet's child views instead of claiming it
      // for a drag.
      if (draggable)
          return super.onInterceptTouchEvent(parent, child, event);
      return false;
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
      if (draggable)
          return super.onTouchEvent(parent, child, event);
      return false;
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
      // False lets the scrolling child handle the fling itself.
      if (draggable)
          return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
      return false;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
      // Without super, consumed stays untouched, so the scrolling child keeps the whole dx and dy.
      if (draggable)
          super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
      // Declining here means the coordinator does not route the rest of this nested scroll to the
      // behaviour.
      if (this.draggable)
          return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
      return false;
  }
}
