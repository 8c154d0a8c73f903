/*
 * Binds a queue toolbar block whose AppBarLayout root holds a collapsing toolbar, a toolbar, its
 * title text and a queue menu image. Only bind is offered, so the view tree must already exist.
 * bind exposes the root as appBar and then finds the four children in order. The first one absent
 * stops the search and leads to a NullPointerException naming it.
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

public final class QueueToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound to R.id.btQueueMenu. The other three children use the same ids as in
   * ProfileToolbarBinding, so only this image differs.
   */
  @NonNull
  public final ImageView queueMenuButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView toolbarTitle;

  private QueueToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView queueMenuButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull SingaTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.queueMenuButton = queueMenuButton;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Requires the root to be an AppBarLayout, because the cast below runs before any lookup.
   */
  @NonNull
  public static QueueToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.btQueueMenu;
      // The menu image is checked first. If it is missing, id names btQueueMenu even when the
      // toolbar views exist too.
      ImageView queueMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (queueMenuButton == null) {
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
      SingaTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as appBar, so both fields hold the same view.
      return new QueueToolbarBinding((AppBarLayout) rootView, appBar, queueMenuButton,
          collapsingToolbar, toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
