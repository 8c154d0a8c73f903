/*
 * Binds the song screen layout under a constraint root: the bgBlur image, favorite, menu and stop
 * controls, the song image, artist and title texts, a toolbar, and info and settings containers.
 * inflate builds the tree and hands the root to bind. bind looks up each child in a fixed order,
 * throws on the first one absent, and wraps the settings panel view in its own binding. The
 * getters at the end expose existing fields under different names without any further lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.AspectImageView;
import com.jallevio.client.ui.views.SingaTextView;

public final class SongBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBlur;

  @NonNull
  public final LinearLayout btFavorite;

  @NonNull
  public final ImageView btMenu;

  @NonNull
  public final ImageView btStopQueue;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final AspectImageView imgSong;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SingaTextView txtSongArtist;

  @NonNull
  public final SingaTextView txtSongTitle;

  @NonNull
  public final LinearLayout viewSettingsContainer;

  @NonNull
  public final LinearLayout viewSongInfo;

  /**
   * Holds a nested binding rather than a view. bind finds the view with id
   * viewSongSettingsContainer and passes it to SettingsPanelBinding.bind, so the panel's own child
   * views are reached through this object.
   */
  @NonNull
  public final SettingsPanelBinding viewSongSettings;

  private SongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgBlur,
      @NonNull LinearLayout btFavorite, @NonNull ImageView btMenu, @NonNull ImageView btStopQueue,
      @NonNull ImageView imgFavorite, @NonNull AspectImageView imgSong,
      @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull SingaTextView txtSongArtist, @NonNull SingaTextView txtSongTitle,
      @NonNull LinearLayout viewSettingsContainer, @NonNull LinearLayout viewSongInfo,
      @NonNull SettingsPanelBinding viewSongSettings) {
    this.rootView = rootView;
    this.bgBlur = bgBlur;
    this.btFavorite = btFavorite;
    this.btMenu = btMenu;
    this.btStopQueue = btStopQueue;
    this.imgFavorite = imgFavorite;
    this.imgSong = imgSong;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.txtSongArtist = txtSongArtist;
    this.txtSongTitle = txtSongTitle;
    this.viewSettingsContainer = viewSettingsContainer;
    this.viewSongInfo = viewSongInfo;
    this.viewSongSettings = viewSongSettings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent for layout parameters but returned unattached.
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgBlur;
      ImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.btFavorite;
      LinearLayout btFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btFavorite == null) {
        break missingId;
      }

      id = R.id.btMenu;
      ImageView btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.btStopQueue;
      ImageView btStopQueue = ViewBindings.findChildViewById(rootView, id);
      if (btStopQueue == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgSong;
      AspectImageView imgSong = ViewBindings.findChildViewById(rootView, id);
      if (imgSong == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById only looks below it. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the first six lookups
      // have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSongArtist;
      SingaTextView txtSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtSongArtist == null) {
        break missingId;
      }

      id = R.id.txtSongTitle;
      SingaTextView txtSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSongTitle == null) {
        break missingId;
      }

      id = R.id.viewSettingsContainer;
      LinearLayout viewSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingsContainer == null) {
        break missingId;
      }

      id = R.id.viewSongInfo;
      LinearLayout viewSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSongInfo == null) {
        break missingId;
      }

      // The id looked up here differs from the field name. The view found under
      // viewSongSettingsContainer is stored as viewSongSettings, so a layout lacking it reports
      // viewSongSettingsContainer in the error message.
      id = R.id.viewSongSettingsContainer;
      View viewSongSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSongSettings == null) {
        break missingId;
      }
      // The panel is bound only once its root view is known to exist. Its binding, not the raw
      // view, is what the constructor receives.
      SettingsPanelBinding binding_viewSongSettings = SettingsPanelBinding.bind(viewSongSettings);

      return new SongBinding((ConstraintLayout) rootView, bgBlur, btFavorite, btMenu, btStopQueue,
          imgFavorite, imgSong, rootLayout, toolbar, txtSongArtist, txtSongTitle,
          viewSettingsContainer, viewSongInfo, binding_viewSongSettings);
    }
    // For example, if toolbar is absent, id holds R.id.toolbar when the block is left, and that
    // id's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views under the names the song screen reads them by.
  @NonNull public SettingsPanelBinding getContent() { return viewSongSettings; }
  @NonNull public ImageView getMenuButton() { return btMenu; }
  /**
   * getCloseButton returns the image found under btStopQueue. Likewise getSettingsButton returns
   * btFavorite and getThumbnailImage returns bgBlur, each an existing field with no extra lookup.
   */
  @NonNull public ImageView getCloseButton() { return btStopQueue; }
  @NonNull public ImageView getFavoriteIcon() { return imgFavorite; }
  @NonNull public LinearLayout getSettingsButton() { return btFavorite; }
  @NonNull public SingaTextView getArtistText() { return txtSongArtist; }
  @NonNull public SingaTextView getTitleText() { return txtSongTitle; }
  /**
   * The return type is AspectImageView, the view found under imgSong, so callers get that subtype
   * without a cast.
   */
  @NonNull public AspectImageView getAlbumArt() { return imgSong; }
  @NonNull public ImageView getThumbnailImage() { return bgBlur; }
}
