/*
 * Binds the fragment_edit_queue layout, a LinearLayout root that holds a collapsing toolbar
 * include and a RecyclerView. inflate creates the tree and hands it to bind. bind finds both
 * children by id, wraps the toolbar include in its own binding, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;

public final class EditQueueFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private EditQueueFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CollapsingToolbarBinding toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  /**
   * getRootView and getRoot return the same LinearLayout; getRootView only forwards the call.
   */
  @NonNull
  public LinearLayout getRootView() {
    return getRoot();
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditQueueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent's layout params still apply; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_edit_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditQueueFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      id = R.ViewIds.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root is wrapped in CollapsingToolbarBinding. The toolbar is resolved before
      // the list, so a missing include is reported first.
      CollapsingToolbarBinding toolbar = CollapsingToolbarBinding.bind(incToolbar);

      id = R.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new EditQueueFragmentBinding((LinearLayout) rootView, toolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
