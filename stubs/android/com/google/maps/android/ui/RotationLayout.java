// Stand-in for android-maps-utils' RotationLayout: the frame that holds an icon's content. Its callers
// here turn the rendered bitmap themselves, so it lays out its child unturned.
package com.google.maps.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotationLayout extends FrameLayout {
  /**
   * The library's version turns its child in quarter turns.
   */
  public RotationLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
