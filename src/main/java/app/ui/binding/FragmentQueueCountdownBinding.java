/*
 * Binds the countdown screen's layout, whose root is a FrameLayout, to thirteen typed view fields:
 * close, skip and start controls, background and song images, five song texts and a guideline.
 * inflate builds the tree from R.layout.fragment_queue_countdown and passes its root to bind. bind
 * checks each required id in a fixed order and throws on the first one absent, so a constructed
 * binding holds no null field. getRoot and getRootView return the same root object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

public final class FragmentQueueCountdownBinding {
  /**
   * Reached through both getRoot and getRootView, which return this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView songImage;

  @NonNull
  public final SingaTextView artistText;

  @NonNull
  public final SingaTextView countdownText;

  @NonNull
  public final SingaTextView genreText;

  @NonNull
  public final SingaTextView nextSongText;

  @NonNull
  public final SingaTextView songStartsInText;

  @NonNull
  public final SingaTextView songTitleText;

  /**
   * Called only from bind, once all thirteen lookups have returned views.
   */
  private FragmentQueueCountdownBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView skipButton,
      @NonNull LinearLayout startButton, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline, @NonNull ImageView backgroundImage,
      @NonNull ImageView songImage, @NonNull SingaTextView artistText,
      @NonNull SingaTextView countdownText, @NonNull SingaTextView genreText,
      @NonNull SingaTextView nextSongText, @NonNull SingaTextView songStartsInText,
      @NonNull SingaTextView songTitleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.startButton = startButton;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.backgroundImage = backgroundImage;
    this.songImage = songImage;
    this.artistText = artistText;
    this.countdownText = countdownText;
    this.genreText = genreText;
    this.nextSongText = nextSongText;
    this.songStartsInText = songStartsInText;
    this.songTitleText = songTitleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The root under the name the countdown screen reads it by. */
  @NonNull
  public FrameLayout getRootView() {
    // Named like View.getRootView, but this class is not a View, so it does not walk up to a
    // window root; it returns the stored layout root.
    return rootView;
  }

  @NonNull
  public static FragmentQueueCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; whether the view is attached is decided by the
    // flag below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_queue_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueCountdownBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    // id outlives the labeled block so the message after it can name whichever lookup broke out.
    // For example, a layout without txtGenre stops there: the nine views checked before it were
    // found, but they are dropped and no binding is returned.
    missingId: {
      id = ViewIds.btClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.btSkip;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.btStart;
      LinearLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The field frameLayout is paired with the id frameLayout2; a rename on either side must
      // keep this pairing.
      id = ViewIds.frameLayout2;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      // A Guideline is a ConstraintLayout helper view, yet it is required here like any visible
      // child, and bind throws if it is absent.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.imgBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.imgSong;
      ImageView songImage = ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = ViewIds.txtArtist;
      SingaTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = ViewIds.txtCountdown;
      SingaTextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = ViewIds.txtGenre;
      SingaTextView genreText = ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = ViewIds.txtNextSong;
      SingaTextView nextSongText = ViewBindings.findChildViewById(rootView, id);
      if (nextSongText == null) {
        break missingId;
      }

      id = ViewIds.txtSongStarsIn;
      SingaTextView songStartsInText = ViewBindings.findChildViewById(rootView, id);
      if (songStartsInText == null) {
        break missingId;
      }

      id = ViewIds.txtSongTitle;
      SingaTextView songTitleText = ViewBindings.findChildViewById(rootView, id);
      if (songTitleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup, so a missing id is reported
      // before a mismatched root type.
      return new FragmentQueueCountdownBinding((FrameLayout) rootView, closeButton, skipButton,
          startButton, frameLayout, guideline, backgroundImage, songImage, artistText, countdownText,
          genreText, nextSongText, songStartsInText, songTitleText);
    }
    // Reached only through a break, when id holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
