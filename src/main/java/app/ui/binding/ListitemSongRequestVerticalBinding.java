/*
 * Binds one vertical song request item: a FrameLayout root holding two menu buttons, a song image,
 * a star icon, four texts including a request order, and three LinearLayout containers. inflate
 * creates the tree with the caller's parent and passes the root to bind. bind checks all twelve
 * children in a fixed order and throws on the first absent one. The constructor runs only after
 * every check has passed, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class ListitemSongRequestVerticalBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgRedOval;

  @NonNull
  public final ImageView btMenu;

  @NonNull
  public final ImageView btMenuEdit;

  @NonNull
  public final ImageView icStar;

  @NonNull
  public final ImageView imgSong;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SingaTextView txtArtist;

  @NonNull
  public final SingaTextView txtGenre;

  @NonNull
  public final SingaTextView txtPremiumLabel;

  @NonNull
  public final SingaTextView txtRequestOrder;

  @NonNull
  public final SingaTextView txtSongTitle;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Private, so every instance comes from bind with all twelve children already verified.
   */
  private ListitemSongRequestVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bgRedOval, @NonNull ImageView btMenu, @NonNull ImageView btMenuEdit,
      @NonNull ImageView icStar, @NonNull ImageView imgSong, @NonNull LinearLayout mainLayout,
      @NonNull SingaTextView txtArtist, @NonNull SingaTextView txtGenre,
      @NonNull SingaTextView txtPremiumLabel, @NonNull SingaTextView txtRequestOrder,
      @NonNull SingaTextView txtSongTitle, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.bgRedOval = bgRedOval;
    this.btMenu = btMenu;
    this.btMenuEdit = btMenuEdit;
    this.icStar = icStar;
    this.imgSong = imgSong;
    this.mainLayout = mainLayout;
    this.txtArtist = txtArtist;
    this.txtGenre = txtGenre;
    this.txtPremiumLabel = txtPremiumLabel;
    this.txtRequestOrder = txtRequestOrder;
    this.txtSongTitle = txtSongTitle;
    this.wrapper = wrapper;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the form with parent and attach flag exists here; passing null and false yields a
   * detached item root.
   */
  @NonNull
  public static ListitemSongRequestVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the item's own root. When attachToParent is true,
    // the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.listitem_song_request_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSongRequestVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break leaves id at the first missing child. For
    // example, if only txtRequestOrder is absent, ten checks pass, the eleventh breaks and the
    // message ends with id/txtRequestOrder.
    missingId: {
      id = R.ViewIds.bgRedOval;
      LinearLayout bgRedOval = ViewBindings.findChildViewById(rootView, id);
      if (bgRedOval == null) {
        break missingId;
      }

      id = R.ViewIds.btMenu;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      ImageView btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.ViewIds.btMenuEdit;
      ImageView btMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (btMenuEdit == null) {
        break missingId;
      }

      id = R.ViewIds.icStar;
      ImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.ViewIds.imgSong;
      ImageView imgSong = ViewBindings.findChildViewById(rootView, id);
      if (imgSong == null) {
        break missingId;
      }

      id = R.ViewIds.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.ViewIds.txtArtist;
      SingaTextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.ViewIds.txtGenre;
      SingaTextView txtGenre = ViewBindings.findChildViewById(rootView, id);
      if (txtGenre == null) {
        break missingId;
      }

      id = R.ViewIds.txtPremiumLabel;
      SingaTextView txtPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumLabel == null) {
        break missingId;
      }

      id = R.ViewIds.txtRequestOrder;
      SingaTextView txtRequestOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestOrder == null) {
        break missingId;
      }

      id = R.ViewIds.txtSongTitle;
      SingaTextView txtSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSongTitle == null) {
        break missingId;
      }

      // wrapper is checked last, so it is reported only when all eleven earlier views exist.
      id = R.ViewIds.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root is cast after every lookup has succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ListitemSongRequestVerticalBinding((FrameLayout) rootView, bgRedOval, btMenu,
          btMenuEdit, icStar, imgSong, mainLayout, txtArtist, txtGenre, txtPremiumLabel,
          txtRequestOrder, txtSongTitle, wrapper);
    }
    // The id left by the break is turned into its full resource name for the exception text, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
