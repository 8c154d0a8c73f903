/*
 * Wraps an existing app bar layout and keeps typed references to its collapsing toolbar, toolbar
 * and title text. bind is the only factory. It casts the root to AppBarLayout first, then looks up
 * the three children in order. It returns a binding or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class ToolbarCollapsingBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Not a child: bind stores the cast root here as well as in the private field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView txtToolbarTitle;

  private ToolbarCollapsingBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull SingaTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static ToolbarCollapsingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // Because this cast comes before every lookup, a root of the wrong type fails with
      // ClassCastException even when all children are present.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      SingaTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarCollapsingBinding((AppBarLayout) rootView, appBar, collapsingToolbar,
          toolbar, txtToolbarTitle);
    }
    // Reached only by breaking out of the block, so id holds the last id looked up, the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
