/*
 * Holds typed references to the views of the add-to-playlist fragment layout, so callers reach
 * them without repeated lookups. inflate builds the view tree detached, attaches it to the parent
 * if asked, and hands the root to bind. bind looks up each required child by id and either returns
 * a binding with every field set or throws. All fields are final and set once in the private
 * constructor, so a binding exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code fragment_add_to_playlist.xml}.
 */
public final class AddToPlaylistFragmentBinding {
  /**
   * Root of the layout; the same object is also exposed as coordinatorLayout, because bind casts
   * the root itself for both.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final FloatingActionButton createPlaylistButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final SingaTextView toolbarTitle;

  private AddToPlaylistFragmentBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      FloatingActionButton createPlaylistButton, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, Toolbar toolbar,
      SingaTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.createPlaylistButton = createPlaylistButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public static AddToPlaylistFragmentBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the first view not found; e.g. if appBarLayout resolves but btCreatePlaylist does
    // not, the message names btCreatePlaylist and the later lookups never run.
    missingId:
    {
      id = ViewIds.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btCreatePlaylist;
      FloatingActionButton createPlaylistButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (createPlaylistButton == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup here: the root itself is the coordinator, so id is not updated, and a root of
      // another type fails with ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.txtToolbarTitle;
      SingaTextView toolbarTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AddToPlaylistFragmentBinding((CoordinatorLayout) rootView, appBar,
          createPlaylistButton, collapsingToolbar, coordinatorLayout, recyclerView, toolbar,
          toolbarTitle);
    }
    // Reached only through a break; the int id is turned into its resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddToPlaylistFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false the call returns the inflated root rather than the parent, which is what
    // bind needs; attaching is done by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }
}
