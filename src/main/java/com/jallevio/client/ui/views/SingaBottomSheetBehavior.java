package com.jallevio.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behaviour whose touch and nested-scroll hooks run only while draggable is true.
 */
public class SingaBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

  private boolean draggable = true;

  public SingaBottomSheetBehavior() {
  }

  public SingaBottomSheetBehavior(Context context, AttributeSet attrs) {
      super(context, attrs);
  }

  @Override
  public void B(CoordinatorLayout parent, View child, View dependency) {
      // While not draggable the call is dropped entirely.
      if (draggable)
          super.B(parent, child, dependency);
  }

  @Override
  public boolean D(CoordinatorLayout parent, View child, MotionEvent event) {
      if (draggable)
          return super.D(parent, child, event);
      // Returning false leaves the event to other handlers.
      return false;
  }

  @Override
  public boolean k(CoordinatorLayout parent, View child, MotionEvent event) {
      if (draggable)
          return super.k(parent, child, event);
      return false;
  }

  @Override
  public boolean o(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
      if (draggable)
          return super.o(coordinatorLayout, child, target, velocityX, velocityY);
      // Returning false leaves the fling unconsumed.
      return false;
  }

  @Override
  public void p(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
      if (draggable)
          super.p(coordinatorLayout, child, target, dx, dy, consumed);
  }

  @Override
  public boolean z(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
      // Returning false declines the nested scroll, so later nested-scroll calls for it are not
      // delivered here.
      if (this.draggable)
          return super.z(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
      return false;
  }
}
