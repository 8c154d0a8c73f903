/*
 * Wraps the fragment_discovery layout, which has a vertical root holding a profile toolbar
 * include, a nested scroll container, and section title containers, progress bars and
 * RecyclerViews. inflate builds the tree and passes it to bind. bind resolves every required child
 * by id, in the same order the constructor takes them, and turns the included toolbar into a
 * ProfileToolbarBinding. It constructs the object only after all lookups succeed. The first absent
 * id ends the lookup and becomes a NullPointerException carrying that id's resource name, so every
 * view field bind fills is non-null. Callers that already own the view tree can call bind
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;

public final class DiscoveryFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerEditorTitle;

  @NonNull
  public final LinearLayout containerHistoryTitle;

  @NonNull
  public final LinearLayout containerMostPlayedTitle;

  @NonNull
  public final LinearLayout containerRecentlyAddedTitle;

  @NonNull
  public final LinearLayout containerTrendingTitle;

  /**
   * A nested binding for the include with id incToolbar, not a View itself; reach the toolbar's
   * views through it.
   */
  @NonNull
  public final ProfileToolbarBinding toolbar;

  /**
   * Filled from the id nested_scroll_container; the field name is the camel-case form of that id.
   */
  @NonNull
  public final NestedScrollView nestedScrollContainer;

  /**
   * The progress fields are read from ids that carry a progressBar prefix, and
   * progressRecentlyAdded comes from progressBarRecentlyAddedSongs. Search the layout by those
   * ids, not by these field names.
   */
  @NonNull
  public final ProgressBar progressEditorPicks;

  /**
   * progressHero matches rvHero by name, but unlike the other list sections the hero list has no
   * title container field.
   */
  @NonNull
  public final ProgressBar progressHero;

  @NonNull
  public final ProgressBar progressRecentlyAdded;

  @NonNull
  public final ProgressBar progressSongHistory;

  @NonNull
  public final ProgressBar progressTopSongs;

  @NonNull
  public final ProgressBar progressTrendingSongs;

  /**
   * This class sets nothing on the RecyclerViews; their adapters and layout managers must be
   * supplied by the caller before any items appear.
   */
  @NonNull
  public final RecyclerView rvEditorPicks;

  @NonNull
  public final RecyclerView rvHero;

  @NonNull
  public final RecyclerView rvRecentlyAdded;

  @NonNull
  public final RecyclerView rvSongHistory;

  @NonNull
  public final RecyclerView rvTopSongs;

  @NonNull
  public final RecyclerView rvTrendingSongs;

  /**
   * Adding a view means adding a field, a parameter here, an assignment, a lookup in bind and an
   * argument in the same position of the constructor call in bind. Swapping two views of the same
   * type, such as two RecyclerViews, compiles without error.
   */
  private DiscoveryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerEditorTitle, @NonNull LinearLayout containerHistoryTitle,
      @NonNull LinearLayout containerMostPlayedTitle,
      @NonNull LinearLayout containerRecentlyAddedTitle,
      @NonNull LinearLayout containerTrendingTitle, @NonNull ProfileToolbarBinding toolbar,
      @NonNull NestedScrollView nestedScrollContainer,
      @NonNull ProgressBar progressEditorPicks, @NonNull ProgressBar progressHero,
      @NonNull ProgressBar progressRecentlyAdded, @NonNull ProgressBar progressSongHistory,
      @NonNull ProgressBar progressTopSongs, @NonNull ProgressBar progressTrendingSongs,
      @NonNull RecyclerView rvEditorPicks, @NonNull RecyclerView rvHero,
      @NonNull RecyclerView rvRecentlyAdded, @NonNull RecyclerView rvSongHistory,
      @NonNull RecyclerView rvTopSongs, @NonNull RecyclerView rvTrendingSongs) {
    this.rootView = rootView;
    this.containerEditorTitle = containerEditorTitle;
    this.containerHistoryTitle = containerHistoryTitle;
    this.containerMostPlayedTitle = containerMostPlayedTitle;
    this.containerRecentlyAddedTitle = containerRecentlyAddedTitle;
    this.containerTrendingTitle = containerTrendingTitle;
    this.toolbar = toolbar;
    this.nestedScrollContainer = nestedScrollContainer;
    this.progressEditorPicks = progressEditorPicks;
    this.progressHero = progressHero;
    this.progressRecentlyAdded = progressRecentlyAdded;
    this.progressSongHistory = progressSongHistory;
    this.progressTopSongs = progressTopSongs;
    this.progressTrendingSongs = progressTrendingSongs;
    this.rvEditorPicks = rvEditorPicks;
    this.rvHero = rvHero;
    this.rvRecentlyAdded = rvRecentlyAdded;
    this.rvSongHistory = rvSongHistory;
    this.rvTopSongs = rvTopSongs;
    this.rvTrendingSongs = rvTrendingSongs;
  }

  /**
   * Returns the LinearLayout that was given to bind or produced by inflate.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent can supply layout params, then attaches only on request; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    // Lookups run in declaration order, so when several ids are missing only the earliest one in
    // this sequence is reported.
    missingId: {
      id = R.ViewIds.containerEditorTitle;
      LinearLayout containerEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerEditorTitle == null) {
        break missingId;
      }

      id = R.ViewIds.containerHistoryTitle;
      LinearLayout containerHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerHistoryTitle == null) {
        break missingId;
      }

      id = R.ViewIds.containerMostPlayedTitle;
      LinearLayout containerMostPlayedTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerMostPlayedTitle == null) {
        break missingId;
      }

      id = R.ViewIds.containerRecentlyAddedTitle;
      LinearLayout containerRecentlyAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerRecentlyAddedTitle == null) {
        break missingId;
      }

      id = R.ViewIds.containerTrendingTitle;
      LinearLayout containerTrendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTrendingTitle == null) {
        break missingId;
      }

      // The included toolbar is found by its include id; the view returned is the include's root,
      // which ProfileToolbarBinding.bind then wraps.
      id = R.ViewIds.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ProfileToolbarBinding toolbar = ProfileToolbarBinding.bind(incToolbar);

      // This id uses snake case, unlike the other ids looked up in this layout, so refer to it by
      // that exact spelling.
      id = R.ViewIds.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContainer == null) {
        break missingId;
      }

      // The local names drop the "Bar" of their ids; for example, the id progressBarTopSongs fills
      // progressTopSongs.
      id = R.ViewIds.progressBarEditorPicks;
      ProgressBar progressEditorPicks = ViewBindings.findChildViewById(rootView, id);
      if (progressEditorPicks == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarHero;
      ProgressBar progressHero = ViewBindings.findChildViewById(rootView, id);
      if (progressHero == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarRecentlyAddedSongs;
      ProgressBar progressRecentlyAdded = ViewBindings.findChildViewById(rootView, id);
      if (progressRecentlyAdded == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarSongHistory;
      ProgressBar progressSongHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressSongHistory == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarTopSongs;
      ProgressBar progressTopSongs = ViewBindings.findChildViewById(rootView, id);
      if (progressTopSongs == null) {
        break missingId;
      }

      id = R.ViewIds.progressBarTrendingSongs;
      ProgressBar progressTrendingSongs = ViewBindings.findChildViewById(rootView, id);
      if (progressTrendingSongs == null) {
        break missingId;
      }

      id = R.ViewIds.rvEditorPicks;
      RecyclerView rvEditorPicks = ViewBindings.findChildViewById(rootView, id);
      if (rvEditorPicks == null) {
        break missingId;
      }

      id = R.ViewIds.rvHero;
      RecyclerView rvHero = ViewBindings.findChildViewById(rootView, id);
      if (rvHero == null) {
        break missingId;
      }

      id = R.ViewIds.rvRecentlyAdded;
      RecyclerView rvRecentlyAdded = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyAdded == null) {
        break missingId;
      }

      id = R.ViewIds.rvSongHistory;
      RecyclerView rvSongHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSongHistory == null) {
        break missingId;
      }

      id = R.ViewIds.rvTopSongs;
      RecyclerView rvTopSongs = ViewBindings.findChildViewById(rootView, id);
      if (rvTopSongs == null) {
        break missingId;
      }

      id = R.ViewIds.rvTrendingSongs;
      RecyclerView rvTrendingSongs = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingSongs == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though all the children were found.
      return new DiscoveryFragmentBinding((LinearLayout) rootView, containerEditorTitle,
          containerHistoryTitle, containerMostPlayedTitle, containerRecentlyAddedTitle,
          containerTrendingTitle, toolbar, nestedScrollContainer, progressEditorPicks, progressHero,
          progressRecentlyAdded, progressSongHistory, progressTopSongs, progressTrendingSongs,
          rvEditorPicks, rvHero, rvRecentlyAdded, rvSongHistory, rvTopSongs, rvTrendingSongs);
    }
    // Turns the integer id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
