/*
 * Binds the search screen layout. inflate builds the tree and passes it to bind. bind resolves the
 * app bar, search bar, toolbar, filter and sort controls, and the genre, language, meta,
 * recent-search and result lists with their progress bars. Every child is required, and the first
 * one absent in lookup order ends binding with an exception naming its resource. Two extra public
 * fields alias views already exposed under other names, so a change made through either name
 * affects the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;
import androidx.viewbinding.ViewBindings;

public final class SearchFragmentBinding {
  private final CoordinatorLayout rootView;

  /**
   * Public twin of the private root field, so getRoot and this field return the same view.
   */
  public final CoordinatorLayout contentView;

  public final AppBarLayout appBar;

  public final CardView cardView;

  public final SingaTextView cancelSearchButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RecyclerView genresList;

  public final ProgressBar genresProgress;

  public final ProgressBar languagesProgress;

  public final RecyclerView languagesList;

  public final RecyclerView metaList;

  public final SingaTextView recentSearchTitle;

  public final RecyclerView recentSearchesList;

  public final ConstraintLayout removeFiltersView;

  public final SingaTextView removeFiltersButton;

  public final ProgressBar resultsProgress;

  /**
   * bind only finds this and the other four RecyclerViews; it sets no adapters or layout managers,
   * which are left for the caller to set.
   */
  public final RecyclerView resultsList;

  public final LinearLayout sortButton;

  public final SingaTextView sortText;

  public final Toolbar searchToolbar;

  public final ConstraintLayout searchBarView;

  /**
   * The appcompat SearchView, per the import, so a platform SearchView in the layout would fail
   * the cast in bind.
   */
  public final SearchView searchView;

  public final LinearLayout tagsContainer;

  /** The remove-filters and sort bar, and the tag lists, by the names the fragment reads. */
  public final ConstraintLayout filterBar;

  public final LinearLayout tagListsContainer;

  /**
   * Private, so instances come only from bind, which passes non-null values for every looked-up
   * argument.
   */
  private SearchFragmentBinding(CoordinatorLayout rootView,
      CoordinatorLayout contentView, AppBarLayout appBar,
      CardView cardView, SingaTextView cancelSearchButton,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView genresList,
      ProgressBar genresProgress, ProgressBar languagesProgress,
      RecyclerView languagesList, RecyclerView metaList,
      SingaTextView recentSearchTitle, RecyclerView recentSearchesList,
      ConstraintLayout removeFiltersView, SingaTextView removeFiltersButton,
      ProgressBar resultsProgress, RecyclerView resultsList,
      LinearLayout sortButton, SingaTextView sortText,
      Toolbar searchToolbar, ConstraintLayout searchBarView,
      SearchView searchView, LinearLayout tagsContainer) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.appBar = appBar;
    this.cardView = cardView;
    this.cancelSearchButton = cancelSearchButton;
    this.collapsingToolbar = collapsingToolbar;
    this.genresList = genresList;
    this.genresProgress = genresProgress;
    this.languagesProgress = languagesProgress;
    this.languagesList = languagesList;
    this.metaList = metaList;
    this.recentSearchTitle = recentSearchTitle;
    this.recentSearchesList = recentSearchesList;
    this.removeFiltersView = removeFiltersView;
    this.removeFiltersButton = removeFiltersButton;
    this.resultsProgress = resultsProgress;
    this.resultsList = resultsList;
    this.sortButton = sortButton;
    this.sortText = sortText;
    this.searchToolbar = searchToolbar;
    this.searchBarView = searchBarView;
    this.searchView = searchView;
    this.tagsContainer = tagsContainer;
    // These are aliases, not new lookups. filterBar and removeFiltersView reference the same view,
    // as do tagListsContainer and tagsContainer, so both names stay in step without extra bind
    // work.
    this.filterBar = removeFiltersView;
    this.tagListsContainer = tagsContainer;
  }

  /**
   * Returns the CoordinatorLayout the binding was made from, the same view inflate may have
   * attached to parent.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SearchFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // without adding it. addView then attaches it only on request, which needs a non-null parent,
    // and this happens before bind validates the children.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFragmentBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup leave through break with id still set, skipping the
    // return and falling through to the throw below.
    missingId: {
      // Lookups run in this order. If, say, both btSort and txtSort are absent, the message names
      // btSort because it is checked first.
      id = R.ViewIds.appbarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.btCancelSearch;
      SingaTextView cancelSearchButton = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchButton == null) {
        break missingId;
      }

      id = R.ViewIds.btRemoveFilters;
      SingaTextView removeFiltersButton = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (removeFiltersButton == null) {
        break missingId;
      }

      id = R.ViewIds.btSort;
      LinearLayout sortButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.ViewIds.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This cast happens after six lookups but before the rest. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here instead of the missing-view
      // exception, unless one of the first six ids is already absent.
      CoordinatorLayout contentView = (CoordinatorLayout) rootView;

      id = R.ViewIds.pbRvGenres;
      ProgressBar genresProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (genresProgress == null) {
        break missingId;
      }

      id = R.ViewIds.pbRvLanguages;
      ProgressBar languagesProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (languagesProgress == null) {
        break missingId;
      }

      id = R.ViewIds.pbRvResults;
      ProgressBar resultsProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (resultsProgress == null) {
        break missingId;
      }

      id = R.ViewIds.rvGenres;
      RecyclerView genresList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (genresList == null) {
        break missingId;
      }

      id = R.ViewIds.rvLanguages;
      RecyclerView languagesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (languagesList == null) {
        break missingId;
      }

      id = R.ViewIds.rvMetaContainer;
      RecyclerView metaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (metaList == null) {
        break missingId;
      }

      id = R.ViewIds.rvRecentSearches;
      RecyclerView recentSearchesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesList == null) {
        break missingId;
      }

      id = R.ViewIds.rvResults;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.ViewIds.search_toolbar;
      Toolbar searchToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.ViewIds.tagsContainer;
      LinearLayout tagsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.txtRecentSearchTitle;
      SingaTextView recentSearchTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (recentSearchTitle == null) {
        break missingId;
      }

      id = R.ViewIds.txtSort;
      SingaTextView sortText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.ViewIds.viewRemoveFiltersAndClear;
      ConstraintLayout removeFiltersView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (removeFiltersView == null) {
        break missingId;
      }

      id = R.ViewIds.viewSearchBarConstraintLayout;
      ConstraintLayout searchBarView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It is the same object already
      // cast for contentView, so those two fields are identical.
      return new SearchFragmentBinding((CoordinatorLayout) rootView, contentView, appBar, cardView,
          cancelSearchButton, collapsingToolbar, genresList, genresProgress, languagesProgress,
          languagesList, metaList, recentSearchTitle, recentSearchesList, removeFiltersView,
          removeFiltersButton, resultsProgress, resultsList, sortButton, sortText, searchToolbar,
          searchBarView, searchView, tagsContainer);
    }
    // id holds the last id assigned before the break. If every earlier child was found and only
    // txtRecentSearchTitle is missing, the message names txtRecentSearchTitle's resource entry
    // through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
