/*
 * Gives typed access to fragment_my_singlists, a CoordinatorLayout with two buttons, two
 * LinearLayouts each paired with an underline view, a middle view, two RecyclerViews and an
 * included profile toolbar. inflate builds the tree and passes the root to bind. bind resolves ten
 * children in a fixed order, wraps the included toolbar in its own binding, and throws naming the
 * first missing id. The root appears twice: as the private root returned by getRoot and as the
 * public outerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;

public final class MySinglistsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SingaButtonView btMyFavorites;

  @NonNull
  public final SingaButtonView btMySinglists;

  @NonNull
  public final CoordinatorLayout outerLayout;

  /**
   * Built from the child with id incToolbar through ProfileToolbarBinding.bind.
   */
  @NonNull
  public final ProfileToolbarBinding toolbarInclude;

  @NonNull
  public final RecyclerView recyclerViewFavorites;

  @NonNull
  public final RecyclerView recyclerViewMySinglists;

  /**
   * Typed only as View, so a widget of any class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewMiddle;

  @NonNull
  public final LinearLayout viewMyFavorites;

  @NonNull
  public final View viewMyFavoritesUnderline;

  @NonNull
  public final LinearLayout viewMySinglists;

  @NonNull
  public final View viewMySinglistsUnderline;

  private MySinglistsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SingaButtonView btMyFavorites, @NonNull SingaButtonView btMySinglists,
      @NonNull CoordinatorLayout outerLayout, @NonNull ProfileToolbarBinding toolbarInclude,
      @NonNull RecyclerView recyclerViewFavorites,
      @NonNull RecyclerView recyclerViewMySinglists, @NonNull View viewMiddle,
      @NonNull LinearLayout viewMyFavorites, @NonNull View viewMyFavoritesUnderline,
      @NonNull LinearLayout viewMySinglists, @NonNull View viewMySinglistsUnderline) {
    this.rootView = rootView;
    this.btMyFavorites = btMyFavorites;
    this.btMySinglists = btMySinglists;
    this.outerLayout = outerLayout;
    this.toolbarInclude = toolbarInclude;
    this.recyclerViewFavorites = recyclerViewFavorites;
    this.recyclerViewMySinglists = recyclerViewMySinglists;
    this.viewMiddle = viewMiddle;
    this.viewMyFavorites = viewMyFavorites;
    this.viewMyFavoritesUnderline = viewMyFavoritesUnderline;
    this.viewMySinglists = viewMySinglists;
    this.viewMySinglistsUnderline = viewMySinglistsUnderline;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySinglistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent so it gets that parent's layout params, but it is
    // not attached. The attach step below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_singlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySinglistsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.btMyFavorites;
      SingaButtonView btMyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btMyFavorites == null) {
        break missingId;
      }

      id = R.id.btMySinglists;
      SingaButtonView btMySinglists = ViewBindings.findChildViewById(rootView, id);
      if (btMySinglists == null) {
        break missingId;
      }

      // The root is cast early, after just the two button lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException before the remaining children are checked.
      CoordinatorLayout outerLayout = (CoordinatorLayout) rootView;

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Runs before the RecyclerViews are looked up, so an exception from the nested bind hides
      // any later missing child.
      ProfileToolbarBinding toolbarInclude = ProfileToolbarBinding.bind(incToolbar);

      id = R.id.recyclerViewFavorites;
      RecyclerView recyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.recyclerViewMySinglists;
      RecyclerView recyclerViewMySinglists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMySinglists == null) {
        break missingId;
      }

      id = R.id.viewMiddle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.viewMyFavorites;
      LinearLayout viewMyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (viewMyFavorites == null) {
        break missingId;
      }

      id = R.id.viewMyFavoritesUnderline;
      View viewMyFavoritesUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewMyFavoritesUnderline == null) {
        break missingId;
      }

      id = R.id.viewMySinglists;
      LinearLayout viewMySinglists = ViewBindings.findChildViewById(rootView, id);
      if (viewMySinglists == null) {
        break missingId;
      }

      id = R.id.viewMySinglistsUnderline;
      View viewMySinglistsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewMySinglistsUnderline == null) {
        break missingId;
      }

      // The root is cast a second time here for the private field; the result is the same object
      // as outerLayout.
      return new MySinglistsBinding((CoordinatorLayout) rootView, btMyFavorites, btMySinglists,
          outerLayout, toolbarInclude, recyclerViewFavorites, recyclerViewMySinglists, viewMiddle,
          viewMyFavorites, viewMyFavoritesUnderline, viewMySinglists, viewMySinglistsUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
