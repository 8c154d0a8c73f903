/*
 * Edit text that takes a custom typeface from a font asset. At construction it reads the path from
 * the first FontAttrs attribute, loads the file from the app's assets and sets it. Any
 * RuntimeException while loading leaves the default font.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.jallevio.client.R;

public class SingaEditTextView extends AppCompatEditText {

  public SingaEditTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.applyFont(context, attrs);
  }

  private void applyFont(Context context, AttributeSet attrs) {
    Typeface typeface;
    TypedArray typedArray;
    final int[] fontAttrs = R.styleable.FontAttrs;
    typedArray = context.obtainStyledAttributes(attrs, fontAttrs);
    int count = typedArray.getIndexCount();
    for (int i = 0; i < count; i++) {
      int index = typedArray.getIndex(i);
      // Only attribute 0, the font path, is handled; any other index is skipped.
      if (index != 0) {
        continue;
      }
      try {
        // Loads from assets on each construction without caching, so many fields mean repeated
        // file reads.
        typeface = Typeface.createFromAsset (this.getResources ().getAssets (), typedArray.getString (index));
        if (typeface == null) { 
        }
        else {
          this.setTypeface(typeface);
        }
      }
      catch (RuntimeException e) {
      }
    }
    // Runs after the loop, including when the loop swallowed an exception.
    typedArray.recycle();
  }
}
