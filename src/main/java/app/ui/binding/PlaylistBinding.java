/*
 * Holds direct references to every view of the playlist screen under a CoordinatorLayout root,
 * from the collapsing app bar and its texts to the song RecyclerView. inflate builds the
 * fragment_playlist tree and passes it to bind. bind looks up twenty-one required children in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that names it.
 * Only a fully resolved set reaches the private constructor, so every public field is non-null
 * once a binding exists. getRoot returns the outer view a caller displays.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.BottomCropImageView;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;
import com.jallevio.client.ui.views.SingaToolbar;

public final class PlaylistBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SingaButtonView addToQueueButton;

  @NonNull
  public final ImageView dotsButton;

  /**
   * Bound to R.id.btFavorite, and typed as a LinearLayout rather than a button or image view.
   */
  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SingaTextView dotSongCount;

  /**
   * Bound to R.id.dotSongCount2.
   */
  @NonNull
  public final SingaTextView dotSongCountSecondary;

  /**
   * Bound to R.id.imgBackground.
   */
  @NonNull
  public final BottomCropImageView backgroundImage;

  @NonNull
  public final ImageView favoriteImage;

  /**
   * Bound to the layout's R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final SingaToolbar toolbar;

  @NonNull
  public final SingaTextView availabilityText;

  @NonNull
  public final SingaTextView descriptionText;

  @NonNull
  public final SingaTextView playlistTitle;

  @NonNull
  public final SingaTextView songCountText;

  @NonNull
  public final SingaTextView toolbarCountText;

  @NonNull
  public final SingaTextView toolbarTitle;

  @NonNull
  public final SingaTextView userText;

  /**
   * Bound to R.id.viewInformation.
   */
  @NonNull
  public final LinearLayout informationLayout;

  /**
   * The parameter order must match the argument list in bind exactly. Many neighbours share the
   * same text view type, so swapping two of them would still compile but would wire the wrong
   * views.
   */
  private PlaylistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull SingaButtonView addToQueueButton, @NonNull ImageView dotsButton,
      @NonNull LinearLayout favoriteLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View divider, @NonNull SingaTextView dotSongCount,
      @NonNull SingaTextView dotSongCountSecondary, @NonNull BottomCropImageView backgroundImage,
      @NonNull ImageView favoriteImage, @NonNull RecyclerView songList,
      @NonNull SingaToolbar toolbar, @NonNull SingaTextView availabilityText,
      @NonNull SingaTextView descriptionText, @NonNull SingaTextView playlistTitle,
      @NonNull SingaTextView songCountText, @NonNull SingaTextView toolbarCountText,
      @NonNull SingaTextView toolbarTitle, @NonNull SingaTextView userText,
      @NonNull LinearLayout informationLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.appBarLayout = appBarLayout;
    this.addToQueueButton = addToQueueButton;
    this.dotsButton = dotsButton;
    this.favoriteLayout = favoriteLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.divider = divider;
    this.dotSongCount = dotSongCount;
    this.dotSongCountSecondary = dotSongCountSecondary;
    this.backgroundImage = backgroundImage;
    this.favoriteImage = favoriteImage;
    this.songList = songList;
    this.toolbar = toolbar;
    this.availabilityText = availabilityText;
    this.descriptionText = descriptionText;
    this.playlistTitle = playlistTitle;
    this.songCountText = songCountText;
    this.toolbarCountText = toolbarCountText;
    this.toolbarTitle = toolbarTitle;
    this.userText = userText;
    this.informationLayout = informationLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach. Attaching happens below only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow the field order. For example, if everything up to imgFavorite resolves but
    // recyclerView does not, the break leaves id at R.id.recyclerView and the message names that
    // entry.
    missingId: {
      id = R.id.actionLayout;
      // Each assignment casts the found view to the declared type. A view with the right id but
      // another class throws ClassCastException here, not the missing-view exception.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btAddToQueue;
      SingaButtonView addToQueueButton = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueButton == null) {
        break missingId;
      }

      id = R.id.btDots;
      ImageView dotsButton = ViewBindings.findChildViewById(rootView, id);
      if (dotsButton == null) {
        break missingId;
      }

      id = R.id.btFavorite;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotSongCount;
      SingaTextView dotSongCount = ViewBindings.findChildViewById(rootView, id);
      if (dotSongCount == null) {
        break missingId;
      }

      id = R.id.dotSongCount2;
      SingaTextView dotSongCountSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dotSongCountSecondary == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      BottomCropImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView songList = ViewBindings.findChildViewById(rootView, id);
      if (songList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SingaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAvailability;
      SingaTextView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      SingaTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      SingaTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.txtSongCount;
      SingaTextView songCountText = ViewBindings.findChildViewById(rootView, id);
      if (songCountText == null) {
        break missingId;
      }

      id = R.id.txtToolbarCount;
      SingaTextView toolbarCountText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCountText == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      SingaTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtUser;
      SingaTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.viewInformation;
      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-one lookups pass. A root that is not a
      // CoordinatorLayout therefore fails with ClassCastException rather than the missing-view
      // message.
      return new PlaylistBinding((CoordinatorLayout) rootView, actionLayout, appBarLayout,
          addToQueueButton, dotsButton, favoriteLayout, collapsingToolbar, divider, dotSongCount,
          dotSongCountSecondary, backgroundImage, favoriteImage, songList, toolbar, availabilityText,
          descriptionText, playlistTitle, songCountText, toolbarCountText, toolbarTitle, userText,
          informationLayout);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry form, and
    // it would throw Resources.NotFoundException if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
