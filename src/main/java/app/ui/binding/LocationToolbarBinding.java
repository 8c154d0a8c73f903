/*
 * Wraps an app bar layout and keeps typed references to its location button, toolbar and title
 * text. bind is the only factory. It searches the root for btLocation, toolbar and txtToolbarTitle
 * in that order, and throws a NullPointerException naming the first id it does not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class LocationToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView btLocation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView txtToolbarTitle;

  private LocationToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView btLocation,
      @NonNull Toolbar toolbar, @NonNull SingaTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btLocation = btLocation;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static LocationToolbarBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.btLocation;
      ImageView btLocation = ViewBindings.findChildViewById(rootView, id);
      if (btLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A child with this id that is not an androidx Toolbar throws ClassCastException on
      // assignment instead of taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      SingaTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to AppBarLayout only here, after all three children are found, so a root
      // of another type throws ClassCastException at this point.
      return new LocationToolbarBinding((AppBarLayout) rootView, btLocation, toolbar,
          txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
