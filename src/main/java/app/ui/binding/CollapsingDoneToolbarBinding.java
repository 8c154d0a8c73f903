/*
 * Wraps an app bar layout that is already inflated and keeps typed references to its done button,
 * collapsing toolbar, toolbar and title text, so callers can reach them without repeated lookups.
 * An instance can only be built through the static bind method. bind casts the given root to
 * AppBarLayout, then finds each required child by id in a fixed order. It either returns a fully
 * populated instance or throws, naming the first id it could not find. All references are final
 * and are set once in the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class CollapsingDoneToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btDone;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView txtToolbarTitle;

  private CollapsingDoneToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btDone,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull SingaTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btDone = btDone;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static CollapsingDoneToolbarBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException rather than with the missing-view error.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.btDone;
      ImageView btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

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

      return new CollapsingDoneToolbarBinding((AppBarLayout) rootView, appBar, btDone,
          collapsingToolbar, toolbar, txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
