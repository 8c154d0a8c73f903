/*
 * Binds the venues fragment layout: app bar and collapsing toolbar, search view, location and
 * private-code controls, a recycler inside a container, an empty-state include and two text views.
 * bind makes thirteen required lookups beneath the CoordinatorLayout root, stopping at the first
 * missing id and throwing with its resource name. The empty-state include is found as a plain view
 * and wrapped in its own LocationPromptBinding, so callers reach its children through a nested
 * binding. inflate builds the tree detached, attaches it when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code fragment_venues.xml}.
 */
public final class VenuesFragmentBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Typed as the custom text view despite its btCancel id; the cast in bind needs that type in the
   * layout, and the same holds for privateCodeButton.
   */
  public final SingaTextView cancelButton;

  public final ImageView locationButton;

  public final SingaTextView privateCodeButton;

  public final CardView cardView;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FrameLayout recyclerContainer;

  /**
   * A nested binding for the included empty-state layout, not the raw included view.
   */
  public final LocationPromptBinding emptyView;

  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind casts the root for both fields.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final SearchView searchView;

  public final Toolbar toolbar;

  public final SingaTextView emptyLocationText;

  public final SingaTextView toolbarTitle;

  private VenuesFragmentBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      SingaTextView cancelButton, ImageView locationButton, SingaTextView privateCodeButton,
      CardView cardView, CollapsingToolbarLayout collapsingToolbar, FrameLayout recyclerContainer,
      LocationPromptBinding emptyView, RecyclerView recyclerView,
      CoordinatorLayout coordinatorLayout, SearchView searchView, Toolbar toolbar,
      SingaTextView emptyLocationText, SingaTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.locationButton = locationButton;
    this.privateCodeButton = privateCodeButton;
    this.cardView = cardView;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerContainer = recyclerContainer;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.emptyLocationText = emptyLocationText;
    this.toolbarTitle = toolbarTitle;
  }

  public static VenuesFragmentBinding bind(View rootView) {
    int id;
    // id is set before every lookup so a break leaves it naming the failed view; e.g. if appbar,
    // btCancel and btLocation resolve but btPrivateCode does not, id holds btPrivateCode and the
    // nine lookups after it are skipped.
    missingId:
    {
      id = ViewIds.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btCancel;
      SingaTextView cancelButton = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.btLocation;
      ImageView locationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = ViewIds.btPrivateCode;
      SingaTextView privateCodeButton = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (privateCodeButton == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.containerRecyclerView;
      FrameLayout recyclerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = ViewIds.incEmptyView;
      // Kept as a plain View since its type is not checked here; only its presence is, before it
      // is wrapped below.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included subtree is handed to LocationPromptBinding.bind, and the resulting binding,
      // not the view, goes to the constructor; id is not changed for this step.
      LocationPromptBinding binding_emptyView = LocationPromptBinding.bind(emptyView);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is the coordinator: no lookup and no id change, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.txtEmptyLocation;
      SingaTextView emptyLocationText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLocationText == null) {
        break missingId;
      }

      id = ViewIds.txtToolbarTitle;
      SingaTextView toolbarTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new VenuesFragmentBinding((CoordinatorLayout) rootView, appBar, cancelButton,
          locationButton, privateCodeButton, cardView, collapsingToolbar, recyclerContainer,
          binding_emptyView, recyclerView, coordinatorLayout, searchView, toolbar, emptyLocationText,
          toolbarTitle);
    }
    // Reached only through a break; converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VenuesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the fragment root; attaching happens below only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_venues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
