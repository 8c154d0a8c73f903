package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;

/**
 * Class is responsible for binding view elements and properties from a view to a viewholder<br>
 * and provide all view components (programatically) and elements from xml layout which are<br>
 * important for the acitivty.
 * @param rootView rootView {@link View} - default param
 * @param container frame container
 * @param rootLayout root layout, the same view as rootView
 **/
public final class ActivityQueueBinding {
  /**
   * The same object as rootLayout; bind passes rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout rootLayout;

  private ActivityQueueBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
  }

  /**
   * get rootview for this layout
   * @return root {@link CoordinatorLayout}
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Static helper to inflate a specific view and bind
   * as a context-dependent object.
   * @param inflater {@link LayoutInflater}
   * @return rootview <b>R.layout.activity_queue</b>
   */
  @NonNull
  public static ActivityQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Null with false is required here, since true with a null parent would throw from addView.
    return inflate(inflater, null, false);
  }

  /**
   * Static helper to inflate a specific view and bind as a context-dependent object.
   * @param inflater {@link LayoutInflater}
   * @param parent parent layout container
   * @param attachToParent whether the inflated view is added to the parent
   * @return rootview <b>R.layout.activity_queue</b>
   */
  @NonNull
  public static ActivityQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the new root, not parent. parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a specific view and its children as a context-dependent object.
   * @param rootView rootView {@link View}
   * @return binding
   */
  @NonNull
  public static ActivityQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up. A root of another type throws
      // ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      return new ActivityQueueBinding((CoordinatorLayout) rootView, container, rootLayout);
    }
    // The only lookup that can break here is container, so this message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
