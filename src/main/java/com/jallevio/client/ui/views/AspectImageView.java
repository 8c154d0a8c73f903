/*
 * Image view that can be forced square. Unless it is left at NONE, onMeasure chooses one of the
 * parent's measure specs according to the fixedAlong attribute and passes that spec as both width
 * and height. The view therefore matches the chosen side on both axes. The axis comes from the
 * first AspectAttrs attribute, read once at construction.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.jallevio.client.R;

public class AspectImageView extends AppCompatImageView {

  enum FixedAxis {
    NONE, HEIGHT, WIDTH, LONGER, SHORTER;
  }
  
  FixedAxis fixedAlong;
  int maxSize;
  
  public AspectImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // NONE is set before the attributes are read, so a missing or unknown attribute value keeps
    // normal measuring.
    this.fixedAlong = FixedAxis.NONE;
    this.maxSize = 1;
    this.readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectAttrs);
      // 0 to 4 map in order to NONE, HEIGHT, WIDTH, LONGER and SHORTER; any other value falls to
      // default and changes nothing.
      int position = a.getInt(0, 0);
      Log.d("Aspectimageview", "fixedalong=" + position);
      switch (position) {
      case 0:
          this.fixedAlong = FixedAxis.NONE;
          break;
      case 1:
          this.fixedAlong = FixedAxis.HEIGHT;
          break;
      case 2:
          this.fixedAlong = FixedAxis.WIDTH;
          break;
      case 3:
          this.fixedAlong = FixedAxis.LONGER;
          break;
      case 4:
          this.fixedAlong = FixedAxis.SHORTER;
          break;
      default:
          break;
      }
      // Recycling returns the TypedArray to the pool; it must not be read after this point.
      a.recycle();
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (this.fixedAlong == FixedAxis.NONE) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
      }
      // WIDTH keeps this starting value and breaks out of the switch without changing it.
      int w = widthMeasureSpec;
      switch (this.fixedAlong) {
      case HEIGHT:
          w = heightMeasureSpec;
          break;
      case LONGER:
          // LONGER and SHORTER compare the specs' sizes, whatever their modes.
          w = MeasureSpec.getSize(heightMeasureSpec) > MeasureSpec.getSize(widthMeasureSpec) ? heightMeasureSpec : widthMeasureSpec;
          break;
      case SHORTER:
          // Also picks the width spec on a tie. Example: width 300 and height 500 pick the height
          // spec for LONGER and the width spec for SHORTER, giving 500x500 and 300x300.
          w = MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec) ? heightMeasureSpec : widthMeasureSpec;
          break;
      case WIDTH:
          break;
      default:
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
      }
      this.maxSize = Math.max(w, this.maxSize);
      // Passing the same spec for both axes, mode included, is what gives the view its square
      // shape.
      super.onMeasure(w, w);
  }
}
