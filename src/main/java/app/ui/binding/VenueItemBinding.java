/*
 * Binds the listitem_venue layout: a RelativeLayout root containing a ConstraintLayout, with a
 * background image, an open icon, nested LinearLayouts and venue text views. inflate creates the
 * tree detached and calls bind. bind resolves each child by id and reports the first absent one as
 * a NullPointerException with its resource name. It builds the binding only after every view is
 * found. Its ids come from R.id rather than R.ViewIds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class VenueItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImgVenue;

  @NonNull
  public final ImageView icOpen;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Filled from the id rootView, which names this inner ConstraintLayout, not the RelativeLayout
   * held in the private rootView field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SingaTextView txtDistance;

  @NonNull
  public final SingaTextView txtNew;

  @NonNull
  public final SingaTextView txtQueueDuration;

  @NonNull
  public final SingaTextView txtTimeFormat;

  @NonNull
  public final SingaTextView txtVenueName;

  @NonNull
  public final LinearLayout viewVenueInfo;

  private VenueItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImgVenue,
      @NonNull ImageView icOpen, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout4, @NonNull ConstraintLayout rootLayout,
      @NonNull SingaTextView txtDistance, @NonNull SingaTextView txtNew,
      @NonNull SingaTextView txtQueueDuration, @NonNull SingaTextView txtTimeFormat,
      @NonNull SingaTextView txtVenueName, @NonNull LinearLayout viewVenueInfo) {
    this.rootView = rootView;
    this.bgImgVenue = bgImgVenue;
    this.icOpen = icOpen;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.rootLayout = rootLayout;
    this.txtDistance = txtDistance;
    this.txtNew = txtNew;
    this.txtQueueDuration = txtQueueDuration;
    this.txtTimeFormat = txtTimeFormat;
    this.txtVenueName = txtVenueName;
    this.viewVenueInfo = viewVenueInfo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent supplies layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.listitem_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenueItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // bgImgVenue is checked first, so it is the one reported when several views are missing.
      id = R.id.bgImgVenue;
      ImageView bgImgVenue = ViewBindings.findChildViewById(rootView, id);
      if (bgImgVenue == null) {
        break missingId;
      }

      id = R.id.icOpen;
      ImageView icOpen = ViewBindings.findChildViewById(rootView, id);
      if (icOpen == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // R.id.rootView is searched for among the root's children, so it resolves to the inner
      // ConstraintLayout and never to the root passed in.
      id = R.id.rootView;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      SingaTextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtNew;
      SingaTextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txtQueueDuration;
      SingaTextView txtQueueDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtQueueDuration == null) {
        break missingId;
      }

      id = R.id.txtTimeFormat;
      SingaTextView txtTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeFormat == null) {
        break missingId;
      }

      id = R.id.txtVenueName;
      SingaTextView txtVenueName = ViewBindings.findChildViewById(rootView, id);
      if (txtVenueName == null) {
        break missingId;
      }

      id = R.id.viewVenueInfo;
      LinearLayout viewVenueInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewVenueInfo == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // after every lookup has succeeded.
      return new VenueItemBinding((RelativeLayout) rootView, bgImgVenue, icOpen, linearLayout,
          linearLayout4, rootLayout, txtDistance, txtNew, txtQueueDuration, txtTimeFormat,
          txtVenueName, viewVenueInfo);
    }
    // The message gives the resource name of the first missing id; for example, a missing txtNew
    // is reported by the name of R.id.txtNew rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
