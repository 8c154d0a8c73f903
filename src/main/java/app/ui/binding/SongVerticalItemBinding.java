/*
 * Binds the vertical song list item layout: two menu buttons, a star icon, a cover image, three
 * text fields, a market-unavailable view, a plus label and two inner LinearLayouts. bind looks up
 * all eleven children beneath a FrameLayout root, in order, and either returns a binding in which
 * every field is non-null or throws naming the first id not found. inflate creates the item
 * without attaching, attaches it when requested, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code listitem_song_vertical.xml}.
 */
public final class SongVerticalItemBinding {
  private final FrameLayout rootView;

  public final ImageView menuButton;

  public final ImageView menuEditButton;

  public final ImageView starIcon;

  public final ImageView coverImage;

  /**
   * A child LinearLayout found by the id rootView, a different object from the FrameLayout held in
   * the private rootView field.
   */
  public final LinearLayout rootLayout;

  public final SingaTextView artistText;

  public final SingaTextView genreText;

  public final SingaTextView songTitleText;

  /**
   * Held as a LinearLayout, so the layout's viewMarketNotAvailable element must be of that type or
   * the cast in bind fails.
   */
  public final LinearLayout marketUnavailableView;

  public final SingaTextView plusText;

  public final LinearLayout wrapperLayout;

  private SongVerticalItemBinding(FrameLayout rootView, ImageView menuButton,
      ImageView menuEditButton, ImageView starIcon, ImageView coverImage, LinearLayout rootLayout,
      SingaTextView artistText, SingaTextView genreText, SingaTextView songTitleText,
      LinearLayout marketUnavailableView, SingaTextView plusText, LinearLayout wrapperLayout) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.menuEditButton = menuEditButton;
    this.starIcon = starIcon;
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.artistText = artistText;
    this.genreText = genreText;
    this.songTitleText = songTitleText;
    this.marketUnavailableView = marketUnavailableView;
    this.plusText = plusText;
    this.wrapperLayout = wrapperLayout;
  }

  public static SongVerticalItemBinding bind(View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out leaves id naming the failed one; e.g. with
    // btMenu and btMenuEdit present but icStar absent, id equals icStar at the throw and the
    // remaining eight lookups do not run.
    missingId:
    {
      id = ViewIds.btMenu;
      ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.btMenuEdit;
      ImageView menuEditButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuEditButton == null) {
        break missingId;
      }

      id = ViewIds.icStar;
      ImageView starIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = ViewIds.imgCover;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Searches for a child whose id is named rootView; what it finds is stored as rootLayout,
      // apart from the rootView parameter being searched.
      id = ViewIds.rootView;
      LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = ViewIds.txtArtist;
      SingaTextView artistText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = ViewIds.txtGenre;
      SingaTextView genreText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = ViewIds.txtSongTitle;
      SingaTextView songTitleText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songTitleText == null) {
        break missingId;
      }

      id = ViewIds.viewMarketNotAvailable;
      LinearLayout marketUnavailableView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (marketUnavailableView == null) {
        break missingId;
      }

      id = ViewIds.viewPlus;
      SingaTextView plusText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = ViewIds.wrapper;
      LinearLayout wrapperLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all children resolve, so a wrongly typed root
      // throws ClassCastException instead of the missing-view error.
      return new SongVerticalItemBinding((FrameLayout) rootView, menuButton, menuEditButton,
          starIcon, coverImage, rootLayout, artistText, genreText, songTitleText,
          marketUnavailableView, plusText, wrapperLayout);
    }
    // Reached only through a break; the failed int id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SongVerticalItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated item root rather than the parent because attach is false; the optional
    // addView below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.listitem_song_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRootView() {
    return rootView;
  }
}
