/*
 * Binds the song-request rejection dialog layout: a dismiss button, an image, a title and three
 * title/artist text pairs. bind resolves all nine children under a ConstraintLayout root in a
 * fixed order and either builds the binding or throws with the name of the first id it could not
 * find. The one-argument inflate creates the content with no parent, while the three-argument form
 * lets a caller attach it to an existing parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code dialog_song_request_rejection.xml}.
 */
public final class SongRequestRejectionBinding {
  private final ConstraintLayout rootView;

  public final SingaButtonView dismissButton;

  public final ImageView songImage;

  public final SingaTextView rejectionTitle;

  public final SingaTextView songArtist;

  public final SingaTextView songArtist2;

  public final SingaTextView songArtist3;

  public final SingaTextView songTitle;

  public final SingaTextView songTitle2;

  public final SingaTextView songTitle3;

  /**
   * Private so instances come only from bind, which passes a non-null view for every argument.
   */
  private SongRequestRejectionBinding(ConstraintLayout rootView, SingaButtonView dismissButton,
      ImageView songImage, SingaTextView rejectionTitle, SingaTextView songArtist,
      SingaTextView songArtist2, SingaTextView songArtist3, SingaTextView songTitle,
      SingaTextView songTitle2, SingaTextView songTitle3) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.songImage = songImage;
    this.rejectionTitle = rejectionTitle;
    this.songArtist = songArtist;
    this.songArtist2 = songArtist2;
    this.songArtist3 = songArtist3;
    this.songTitle = songTitle;
    this.songTitle2 = songTitle2;
    this.songTitle3 = songTitle3;
  }

  public static SongRequestRejectionBinding bind(View rootView) {
    int id;
    // id is overwritten before each of the nine lookups, so on break it names the failing one;
    // e.g. if only txtSongArtist3 is missing, five lookups succeed, id holds txtSongArtist3, and
    // the three title lookups are skipped.
    missingId:
    {
      id = ViewIds.btDismiss;
      SingaButtonView dismissButton = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = ViewIds.imgSong;
      ImageView songImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = ViewIds.txtRejectionTitle;
      SingaTextView rejectionTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (rejectionTitle == null) {
        break missingId;
      }

      id = ViewIds.txtSongArtist;
      SingaTextView songArtist = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = ViewIds.txtSongArtist2;
      SingaTextView songArtist2 = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songArtist2 == null) {
        break missingId;
      }

      id = ViewIds.txtSongArtist3;
      SingaTextView songArtist3 = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songArtist3 == null) {
        break missingId;
      }

      id = ViewIds.txtSongTitle;
      SingaTextView songTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = ViewIds.txtSongTitle2;
      SingaTextView songTitle2 = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songTitle2 == null) {
        break missingId;
      }

      id = ViewIds.txtSongTitle3;
      SingaTextView songTitle3 = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songTitle3 == null) {
        break missingId;
      }

      return new SongRequestRejectionBinding((ConstraintLayout) rootView, dismissButton, songImage,
          rejectionTitle, songArtist, songArtist2, songArtist3, songTitle, songTitle2, songTitle3);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container and is
   * returned unattached.
   */
  public static SongRequestRejectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SongRequestRejectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root; attaching is done separately so bind always
    // gets the root.
    View root = inflater.inflate(R.layout.dialog_song_request_rejection, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }
}
