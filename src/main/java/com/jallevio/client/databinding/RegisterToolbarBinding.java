/*
 * Binds the register toolbar layout: bind finds the title text and the Toolbar under the given
 * root and wraps them, with that root cast to AppBarLayout. The class has no inflate, and
 * RegisterFullNameBinding calls bind for its included toolbar.
 */
package com.jallevio.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Holds the views of R.layout.toolbar_register.
 */
public final class RegisterToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final SingaTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after both views are found.
   */
  private RegisterToolbarBinding(@NonNull AppBarLayout rootView, @NonNull SingaTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterToolbarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // A break from either lookup skips the return and reaches the throw with id still set.
    missingId: {
      id = R.id.title;
      SingaTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout; otherwise this cast throws ClassCastException.
      return new RegisterToolbarBinding((AppBarLayout) rootView, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
