/*
 * Binds an app bar that holds a collapsing toolbar, a plain Toolbar, a title text and a clear
 * button. bind treats the root as the AppBarLayout, looks up the four children by id in turn, and
 * throws with the first id that is not found. The binding is built only from a view that already
 * exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class CollapsingToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * This is the same object as the private rootView, and it is the public field through which
   * callers reach the root AppBarLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView titleText;

  private CollapsingToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView clearButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull SingaTextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearButton = clearButton;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static CollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any missing child is checked.
      AppBarLayout appBar = (AppBarLayout) rootView;
      id = R.ViewIds.btClear;
      ImageView clearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.txtToolbarTitle;
      SingaTextView titleText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CollapsingToolbarBinding((AppBarLayout) rootView, appBar, clearButton,
          collapsingToolbar, toolbar, titleText);
    }
    // This is reached only through a break, so id names the first missing view in the order clear
    // button, collapsing toolbar, toolbar, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
