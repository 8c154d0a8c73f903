/*
 * Text view with an asset font and link styling. The attribute constructor reads a font path from
 * the first FontAttrs attribute and loads it through a small static cache shared by all instances.
 * This lets repeated inflations reuse the Typeface instead of reading the asset again.
 * removeUnderlines rewrites the current text so each URL link keeps its behaviour and link colour
 * but is drawn without an underline.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.R;

public class SingaTextView extends AppCompatTextView {

  /**
   * Keyed by asset path and holding at most 3 typefaces; a fourth distinct path evicts the least
   * recently used entry.
   */
  private static LruCache typefaceCache = new LruCache(3);
  public SingaTextView(Context context) {
    // This constructor applies no font, so views created in code keep the default typeface.
    super(context);
    this.init();
  }

  public SingaTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.applyFont(context, attrs);
    this.init();
  }

  private void applyFont(Context context, AttributeSet attrs) {
    Typeface typeface;
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontAttrs);
    int count = typedArray.getIndexCount();
    for (int i = 0; i < count; i++) {
      int index = typedArray.getIndex(i);
      if (index != 0) {
        continue;
      }
      try {
        typeface = (Typeface) typefaceCache.get(typedArray.getString(index));
        // On a cache miss the asset is loaded once and stored; a failed load stores nothing and is
        // tried again by the next view.
        if (typeface == null) {
          typeface = Typeface.createFromAsset (this.getResources ().getAssets (), typedArray.getString (index));
          if (typeface != null) {
            typefaceCache.put (typedArray.getString (index), typeface);
          }
        }
        if (typeface != null) {
          this.setTypeface(typeface);
        }
      }
      catch (RuntimeException e) {
      }
    }
    typedArray.recycle();
  }

  private void init() {
  }

  /**
   * Acts on the text as it is now, so it must be called after text with links is set; a later
   * setText brings back plain URLSpans.
   */
  public void removeUnderlines() {
      // Copying into a SpannableString keeps the existing spans and makes them replaceable.
      SpannableString which = new SpannableString(this.getText());
      URLSpan[] whichSpans = which.getSpans(0, which.length(), URLSpan.class);
      URLSpan[] spans = whichSpans;
      for (int i = 0; i < spans.length; i++) {
          URLSpan span = spans[i];
          int start = which.getSpanStart(span);
          int end = which.getSpanEnd(span);
          which.removeSpan(span);
          // The replacement covers the same start and end, with flags 0, and keeps the original
          // URL, so the link still goes to the same target. For example, a span over 6 to 10 stays
          // on 6 to 10.
          which.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, 0);
      }
      this.setText(which);
  }

  /**
   * The parent draw state sets link colour and underline; updateDrawState then turns only the
   * underline off.
   */
  private class NoUnderlineUrlSpan extends URLSpan {
      public NoUnderlineUrlSpan (String url) {
          super(url);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
      }
  }
}
