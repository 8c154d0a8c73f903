/*
 * Button that takes its typeface from a font asset named by the FontAttrs styleable. The
 * constructor reads the attribute, loads the file from the app's assets and applies it. A missing
 * or unreadable asset is ignored, and the button keeps its default font.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.jallevio.client.R;

public class SingaButtonView extends AppCompatButton {
  public SingaButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.applyFont(context, attrs);
  }

  private void applyFont(Context context, AttributeSet attrs) {
    Typeface typeface = null;
    TypedArray typedArray;
    int i;
    i = 0;
    typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontAttrs);
    int count = typedArray.getIndexCount();
    // getIndexCount covers only the attributes actually set in XML, so without the font attribute
    // the loop does nothing.
    for(i = 0; i < count; i++) {
      int index = typedArray.getIndex(i);
      if (index != 0) {
        continue;
      }
      try {
        // The asset is loaded again on every inflation; no cache is shared between buttons.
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
    typedArray.recycle();
  }
}
