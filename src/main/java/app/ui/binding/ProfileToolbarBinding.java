/*
 * Binds a toolbar block whose root is an AppBarLayout holding a collapsing toolbar, a toolbar, its
 * title text and a profile image. Only bind is offered, so the caller passes a view tree that
 * already exists. bind takes the root itself as appBar and then finds the four children in order.
 * It throws a NullPointerException naming the first child absent, so every field is set once a
 * binding is returned.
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

public final class ProfileToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as the private rootView. With no getRoot here, this field is how callers reach
   * the root.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btProfile;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView toolbarTitle;

  private ProfileToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView btProfile, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull SingaTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btProfile = btProfile;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ProfileToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException at
      // once.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.btProfile;
      ImageView btProfile = ViewBindings.findChildViewById(rootView, id);
      if (btProfile == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class. A view with this id of some other class
      // fails the assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      SingaTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ProfileToolbarBinding((AppBarLayout) rootView, appBar, btProfile,
          collapsingToolbar, toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
