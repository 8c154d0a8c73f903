/*
 * Binds the list fragment screen: a CoordinatorLayout root with a floating create button, a
 * RecyclerView, a ViewStub for the toolbar, and an included empty-state layout with its own
 * EmptyBrowseBinding. inflate creates R.layout.fragment_list and calls bind, which checks each
 * child in order and throws with the id of the first one absent. The one-argument inflate is for
 * callers with no parent and returns a detached root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallevio.client.R;

import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton createButton;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * This nested binding covers the included incEmptyView layout; it is built by
   * EmptyBrowseBinding.bind during this class's bind.
   */
  @NonNull
  public final EmptyBrowseBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field holds the ViewStub itself; this binding keeps no reference to whatever the stub
   * inflates later.
   */
  @NonNull
  public final ViewStub toolbarContainer;

  private ListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton createButton, @NonNull CoordinatorLayout container,
      @NonNull EmptyBrowseBinding emptyView, @NonNull RecyclerView recyclerView,
      @NonNull ViewStub toolbarContainer) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.container = container;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btCreateSinglist;
      FloatingActionButton createButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.ViewIds.incEmptyView;
      // The include is fetched as a plain View and only its presence is checked here; its own
      // children are checked by EmptyBrowseBinding.bind on the next line.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyBrowseBinding binding_emptyView = EmptyBrowseBinding.bind(emptyView);

      id = R.ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.toolbarContainer;
      ViewStub toolbarContainer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ListFragmentBinding((CoordinatorLayout) rootView, createButton, container,
          binding_emptyView, recyclerView, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true with a null parent makes
    // the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
