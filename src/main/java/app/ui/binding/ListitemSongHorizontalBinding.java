/*
 * Binds one horizontal song list item: a FrameLayout root with a cover image in its own frame, a
 * star icon, three texts, a premium label, two containers and an anchor view. inflate always needs
 * a parent argument and passes the new root to bind. bind checks the ten children in order and
 * throws on the first one missing. Only after that does it build the binding, so every field is
 * non-null.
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

public final class ListitemSongHorizontalBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id passes the check without a type cast
   * failing.
   */
  @NonNull
  public final View hintAnchor;

  @NonNull
  public final ImageView icStar;

  @NonNull
  public final ImageView imgSongCover;

  /**
   * The field name differs from the id it is found by, song_image_layout, so layout files and
   * error messages use the underscore name.
   */
  @NonNull
  public final FrameLayout songImageLayout;

  @NonNull
  public final SingaTextView txtArtist;

  @NonNull
  public final SingaTextView txtGenre;

  @NonNull
  public final SingaTextView txtSongTitle;

  @NonNull
  public final LinearLayout viewFavorite;

  @NonNull
  public final LinearLayout viewMarketNotAvailable;

  @NonNull
  public final SingaTextView viewPremiumLabel;

  private ListitemSongHorizontalBinding(@NonNull FrameLayout rootView, @NonNull View hintAnchor,
      @NonNull ImageView icStar, @NonNull ImageView imgSongCover,
      @NonNull FrameLayout songImageLayout, @NonNull SingaTextView txtArtist,
      @NonNull SingaTextView txtGenre, @NonNull SingaTextView txtSongTitle,
      @NonNull LinearLayout viewFavorite, @NonNull LinearLayout viewMarketNotAvailable,
      @NonNull SingaTextView viewPremiumLabel) {
    this.rootView = rootView;
    this.hintAnchor = hintAnchor;
    this.icStar = icStar;
    this.imgSongCover = imgSongCover;
    this.songImageLayout = songImageLayout;
    this.txtArtist = txtArtist;
    this.txtGenre = txtGenre;
    this.txtSongTitle = txtSongTitle;
    this.viewFavorite = viewFavorite;
    this.viewMarketNotAvailable = viewMarketNotAvailable;
    this.viewPremiumLabel = viewPremiumLabel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers in list code must pass the parent and the
   * attach flag explicitly.
   */
  @NonNull
  public static ListitemSongHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating, so bind always receives the item's own root. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.listitem_song_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSongHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first absent view in this
    // sequence. If icStar and txtGenre are both missing, only icStar is reported, since the search
    // ends at the second check.
    missingId: {
      id = R.ViewIds.hintAnchor;
      View hintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (hintAnchor == null) {
        break missingId;
      }

      id = R.ViewIds.icStar;
      ImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.ViewIds.imgSongCover;
      ImageView imgSongCover = ViewBindings.findChildViewById(rootView, id);
      if (imgSongCover == null) {
        break missingId;
      }

      // This is the one lookup whose id differs from its variable name; if this frame is absent,
      // the message ends with id/song_image_layout, not songImageLayout.
      id = R.ViewIds.song_image_layout;
      FrameLayout songImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (songImageLayout == null) {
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

      id = R.ViewIds.txtSongTitle;
      SingaTextView txtSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSongTitle == null) {
        break missingId;
      }

      id = R.ViewIds.viewFavorite;
      LinearLayout viewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorite == null) {
        break missingId;
      }

      id = R.ViewIds.viewMarketNotAvailable;
      LinearLayout viewMarketNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketNotAvailable == null) {
        break missingId;
      }

      id = R.ViewIds.viewPremiumLabel;
      SingaTextView viewPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumLabel == null) {
        break missingId;
      }

      // rootView is cast only once all ten children are found; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ListitemSongHorizontalBinding((FrameLayout) rootView, hintAnchor, icStar,
          imgSongCover, songImageLayout, txtArtist, txtGenre, txtSongTitle, viewFavorite,
          viewMarketNotAvailable, viewPremiumLabel);
    }
    // getResourceName gives the package:id/name form of the id left by the break, which becomes
    // the tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
