/*
 * Binds the queue's variant selection screen: song texts, two covers, a close image, a progress
 * bar and the variant list. inflate always ends in bind. bind looks up the eight children in
 * alphabetical order and throws on the first one that is absent, so every field of a returned
 * binding is non-null. The root must be a LinearLayout because bind casts it.
 */
package fg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Holds the views of R.layout.fragment_queue_variant_selection.
 */
public final class QueueVariantSelectionBinding {
  /**
   * The view bind was called with, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView artistName;

  @NonNull
  public final ImageView closeButton;

  /**
   * coverLarge and coverMedium are both ImageView, so swapping them in the constructor call would
   * compile but bind each to the other field.
   */
  @NonNull
  public final ImageView coverLarge;

  @NonNull
  public final ImageView coverMedium;

  @NonNull
  public final SingaTextView genreNames;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final SingaTextView songTitle;

  /**
   * The list's adapter and layout manager are not set here; the binding only holds the view.
   */
  @NonNull
  public final RecyclerView variantList;

  /**
   * Parameters follow alphabetical field order after the root, not the layout's visual order.
   */
  private QueueVariantSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull SingaTextView artistName, @NonNull ImageView closeButton,
      @NonNull ImageView coverLarge, @NonNull ImageView coverMedium,
      @NonNull SingaTextView genreNames, @NonNull ProgressBar loadingIndicator,
      @NonNull SingaTextView songTitle, @NonNull RecyclerView variantList) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.closeButton = closeButton;
    this.coverLarge = coverLarge;
    this.coverMedium = coverMedium;
    this.genreNames = genreNames;
    this.loadingIndicator = loadingIndicator;
    this.songTitle = songTitle;
    this.variantList = variantList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueVariantSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so it returns the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_queue_variant_selection, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueVariantSelectionBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // On break, id holds the failing id. If genreNames is absent, artistName, closeButton and both
    // covers were found, and the progress bar, title and list are never looked up.
    missingId: {
      id = R.id.artistName;
      // ViewBindings.findChildViewById searches the views below the root and returns null when no
      // id matches, which sends control to the break.
      SingaTextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coverLarge;
      ImageView coverLarge = ViewBindings.findChildViewById(rootView, id);
      if (coverLarge == null) {
        break missingId;
      }

      id = R.id.coverMedium;
      ImageView coverMedium = ViewBindings.findChildViewById(rootView, id);
      if (coverMedium == null) {
        break missingId;
      }

      id = R.id.genreNames;
      SingaTextView genreNames = ViewBindings.findChildViewById(rootView, id);
      if (genreNames == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.songTitle;
      SingaTextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.variantList;
      // Checked last, so a missing list is reported only when the other seven views all exist.
      RecyclerView variantList = ViewBindings.findChildViewById(rootView, id);
      if (variantList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new QueueVariantSelectionBinding((LinearLayout) rootView, artistName, closeButton,
          coverLarge, coverMedium, genreNames, loadingIndicator, songTitle, variantList);
    }
    // getResourceName gives the package:type/entry form, so the exception message names the view
    // instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
