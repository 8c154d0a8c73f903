/*
 * Binds the map fragment screen, whose CoordinatorLayout root holds an included toolbar wrapped in
 * a LocationToolbarBinding. inflate creates R.layout.fragment_map and calls bind. The root is
 * exposed both as container and through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallevio.client.R;

import androidx.viewbinding.ViewBindings;

public final class MapFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LocationToolbarBinding toolbar;

  private MapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull LocationToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // The root cast comes first, so a root of another type fails with ClassCastException before
    // the toolbar lookup.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    // With only one required child, bind checks it directly and builds the error message inline
    // instead of using a labelled block.
    View toolbar = ViewBindings.findChildViewById(rootView, R.ViewIds.incToolbar);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.ViewIds.incToolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The include's own children are checked inside LocationToolbarBinding.bind, which runs only
    // after incToolbar is found.
    LocationToolbarBinding binding_toolbar = LocationToolbarBinding.bind(toolbar);

    return new MapFragmentBinding((CoordinatorLayout) rootView, container, binding_toolbar);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
