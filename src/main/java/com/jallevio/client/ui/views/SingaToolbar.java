/*
 * Toolbar whose layout holds a title TextView and a search ImageView. Both are looked up by id the
 * first time a setter needs them and cached. setTitle writes into that view, and onLayout centres
 * it horizontally across the whole toolbar. The background captured at construction can be hidden
 * and restored. setImageAlpha and setTitleAlpha fade the two child views, and setScrollFlags
 * applies to an AppBarLayout parent.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;

public class SingaToolbar extends Toolbar {
  ImageView searchButton;
  Drawable defaultBackground;
  TextView titleView;
  CharSequence title;

  public SingaToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.title = null;
    // Captures the background set from XML so setBackgroundVisible(true) can put it back after it
    // has been removed.
    this.defaultBackground = this.getBackground();
  }

  /**
   * Each lookup is retried while its field is null, so calls made before the children exist leave
   * the field null and do nothing.
   */
  private void ensureViews() {
      if (this.titleView == null)
          this.titleView = (TextView)this.findViewById(R.id.txt_toolbar_title);
      if (this.searchButton == null)
          this.searchButton = (ImageView)this.findViewById(R.id.search_button);
  }

  @Override
  public boolean hasOverlappingRendering() {
      // False lets alpha changes draw directly, without an offscreen layer.
      return false; 
  }

  public void setBackgroundVisible(boolean visible) {
      if (visible)
          this.setBackground(this.defaultBackground);
      else
          this.setBackground(null);
  }

  public void setImageAlpha(float alpha) {
      this.ensureViews();
      if (this.searchButton != null)
          this.searchButton.setAlpha(alpha);
  }

  public void setScrollFlags(int flags) {
      ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
      // Flags only take effect when the toolbar sits directly inside an AppBarLayout;
      // setLayoutParams then re-applies the params.
      if (layoutParams instanceof AppBarLayout.LayoutParams) {
          ((AppBarLayout.LayoutParams)layoutParams).setScrollFlags(flags);
      } else if (layoutParams instanceof CollapsingToolbarLayout.LayoutParams) {
      }
      this.setLayoutParams(layoutParams);
  }

  @Override
  public void setTitle(CharSequence title) {
      // The comparison is by reference, so passing the same CharSequence object again is a no-op.
      // A null title is recorded but leaves the text view's current text as it is.
      if (this.title != title) {
          this.title = title;
          this.ensureViews();
          if (this.title != null) {
              if (this.titleView != null)
                  this.titleView.setText(title);
          }
      }
  }

  public void setTitleAlpha(float alpha) {
      this.ensureViews();
      if (this.titleView != null)
          this.titleView.setAlpha(alpha);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      // Only centres once a setter has looked up the title view. Example: toolbar width 400 and
      // title width 101 give (400 - 101) / 2 = 149 by integer division.
      if (this.titleView != null)
          this.titleView.setX((float)((getWidth() - this.titleView.getWidth()) / 2));
  }
}
