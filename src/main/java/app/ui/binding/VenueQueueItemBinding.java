/*
 * Binds a venue queue list item: a LinearLayout root with a queue name text, a wait-time text and
 * a ConstraintLayout Guideline. inflate creates R.layout.listitem_venue_queue and calls bind. bind
 * takes the root as container, looks up the three children, and throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class VenueQueueItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Taken from the guideline id; bind requires it just like the text views, so a layout without it
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SingaTextView queueWaitTimeText;

  @NonNull
  public final SingaTextView venueQueueNameText;

  private VenueQueueItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Guideline guideline,
      @NonNull SingaTextView queueWaitTimeText, @NonNull SingaTextView venueQueueNameText) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.queueWaitTimeText = queueWaitTimeText;
    this.venueQueueNameText = venueQueueNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenueQueueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast sits inside the labelled block but needs no null check. It fails only with
      // ClassCastException, when the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;
      id = R.ViewIds.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.txtQueueWaitTime;
      SingaTextView queueWaitTimeText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (queueWaitTimeText == null) {
        break missingId;
      }

      id = R.ViewIds.txtVenueQueueName;
      SingaTextView venueQueueNameText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (venueQueueNameText == null) {
        break missingId;
      }

      // container and the private root are the same object, so getRoot and the container field
      // give the same view.
      return new VenueQueueItemBinding((LinearLayout) rootView, container, guideline,
          queueWaitTimeText, venueQueueNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VenueQueueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below attaches the view and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.listitem_venue_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
