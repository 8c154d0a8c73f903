/*
 * Gives typed access to a LinearLayout root, an included toolbar and the views of a weekly
 * listing: a day label and an OH text for each of seven days, plus venue name and karaoke state
 * texts. inflate builds the tree and passes the root to bind. bind first binds the toolbar
 * include, then checks the other children one by one in a fixed order. Any absent view stops the
 * process with an exception, so a constructed binding has every field filled. The root serves
 * twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class FragmentVenueInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object of the included toolbar layout, not its View, so the toolbar's own
   * children are reached through this field.
   */
  @NonNull
  public final ToolbarCollapsingBinding incToolbar;

  @NonNull
  public final LinearLayout openingHoursRoot;

  /**
   * Refers to the same object as rootView and getRoot, only exposed publicly under a second name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SingaTextView txtFriday;

  @NonNull
  public final SingaTextView txtFridayOH;

  @NonNull
  public final SingaTextView txtKaraokeState;

  @NonNull
  public final SingaTextView txtMonday;

  @NonNull
  public final SingaTextView txtMondayOH;

  @NonNull
  public final SingaTextView txtSaturday;

  @NonNull
  public final SingaTextView txtSaturdayOH;

  @NonNull
  public final SingaTextView txtSunday;

  @NonNull
  public final SingaTextView txtSundayOH;

  @NonNull
  public final SingaTextView txtThursday;

  @NonNull
  public final SingaTextView txtThursdayOH;

  @NonNull
  public final SingaTextView txtTuesday;

  @NonNull
  public final SingaTextView txtTuesdayOH;

  @NonNull
  public final SingaTextView txtVenueName;

  @NonNull
  public final SingaTextView txtWednesday;

  @NonNull
  public final SingaTextView txtWednesdayOH;

  private FragmentVenueInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarCollapsingBinding incToolbar, @NonNull LinearLayout openingHoursRoot,
      @NonNull LinearLayout container, @NonNull SingaTextView txtFriday,
      @NonNull SingaTextView txtFridayOH, @NonNull SingaTextView txtKaraokeState,
      @NonNull SingaTextView txtMonday, @NonNull SingaTextView txtMondayOH,
      @NonNull SingaTextView txtSaturday, @NonNull SingaTextView txtSaturdayOH,
      @NonNull SingaTextView txtSunday, @NonNull SingaTextView txtSundayOH,
      @NonNull SingaTextView txtThursday, @NonNull SingaTextView txtThursdayOH,
      @NonNull SingaTextView txtTuesday, @NonNull SingaTextView txtTuesdayOH,
      @NonNull SingaTextView txtVenueName, @NonNull SingaTextView txtWednesday,
      @NonNull SingaTextView txtWednesdayOH) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.openingHoursRoot = openingHoursRoot;
    this.container = container;
    this.txtFriday = txtFriday;
    this.txtFridayOH = txtFridayOH;
    this.txtKaraokeState = txtKaraokeState;
    this.txtMonday = txtMonday;
    this.txtMondayOH = txtMondayOH;
    this.txtSaturday = txtSaturday;
    this.txtSaturdayOH = txtSaturdayOH;
    this.txtSunday = txtSunday;
    this.txtSundayOH = txtSundayOH;
    this.txtThursday = txtThursday;
    this.txtThursdayOH = txtThursdayOH;
    this.txtTuesday = txtTuesday;
    this.txtTuesdayOH = txtTuesdayOH;
    this.txtVenueName = txtVenueName;
    this.txtWednesday = txtWednesday;
    this.txtWednesdayOH = txtWednesdayOH;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists in this class, so callers always state the parent and
   * attach choice; passing null and false gives a detached root.
   */
  @NonNull
  public static FragmentVenueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own root and bind can
    // cast it. A true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_venue_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueInfoBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before every lookup, so whatever breaks out leaves id at the first missing
    // view. The toolbar include is checked first, so it is reported even when day views are
    // missing too.
    missingId: {
      id = R.ViewIds.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root is bound here, before any later lookup. Whatever
      // ToolbarCollapsingBinding.bind does with an incomplete include therefore happens before the
      // remaining views of this layout are checked.
      ToolbarCollapsingBinding binding_incToolbar = ToolbarCollapsingBinding.bind(incToolbar);

      id = R.ViewIds.openingHoursRoot;
      LinearLayout openingHoursRoot = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursRoot == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast rather than searched for. A root
      // that is not a LinearLayout throws ClassCastException here, before any day view is looked
      // up.
      LinearLayout container = (LinearLayout) rootView;

      // Day labels and their OH partners are checked in alphabetical id order, not weekday order.
      // With several absent, the earliest in this sequence is reported; for example, txtFriday
      // wins over txtMonday.
      id = R.ViewIds.txtFriday;
      SingaTextView txtFriday = ViewBindings.findChildViewById(rootView, id);
      if (txtFriday == null) {
        break missingId;
      }

      id = R.ViewIds.txtFridayOH;
      SingaTextView txtFridayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtFridayOH == null) {
        break missingId;
      }

      id = R.ViewIds.txtKaraokeState;
      SingaTextView txtKaraokeState = ViewBindings.findChildViewById(rootView, id);
      if (txtKaraokeState == null) {
        break missingId;
      }

      id = R.ViewIds.txtMonday;
      SingaTextView txtMonday = ViewBindings.findChildViewById(rootView, id);
      if (txtMonday == null) {
        break missingId;
      }

      id = R.ViewIds.txtMondayOH;
      SingaTextView txtMondayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtMondayOH == null) {
        break missingId;
      }

      id = R.ViewIds.txtSaturday;
      SingaTextView txtSaturday = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturday == null) {
        break missingId;
      }

      id = R.ViewIds.txtSaturdayOH;
      SingaTextView txtSaturdayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtSaturdayOH == null) {
        break missingId;
      }

      id = R.ViewIds.txtSunday;
      SingaTextView txtSunday = ViewBindings.findChildViewById(rootView, id);
      if (txtSunday == null) {
        break missingId;
      }

      id = R.ViewIds.txtSundayOH;
      SingaTextView txtSundayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtSundayOH == null) {
        break missingId;
      }

      id = R.ViewIds.txtThursday;
      SingaTextView txtThursday = ViewBindings.findChildViewById(rootView, id);
      if (txtThursday == null) {
        break missingId;
      }

      id = R.ViewIds.txtThursdayOH;
      SingaTextView txtThursdayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtThursdayOH == null) {
        break missingId;
      }

      id = R.ViewIds.txtTuesday;
      SingaTextView txtTuesday = ViewBindings.findChildViewById(rootView, id);
      if (txtTuesday == null) {
        break missingId;
      }

      id = R.ViewIds.txtTuesdayOH;
      SingaTextView txtTuesdayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtTuesdayOH == null) {
        break missingId;
      }

      id = R.ViewIds.txtVenueName;
      SingaTextView txtVenueName = ViewBindings.findChildViewById(rootView, id);
      if (txtVenueName == null) {
        break missingId;
      }

      id = R.ViewIds.txtWednesday;
      SingaTextView txtWednesday = ViewBindings.findChildViewById(rootView, id);
      if (txtWednesday == null) {
        break missingId;
      }

      id = R.ViewIds.txtWednesdayOH;
      SingaTextView txtWednesdayOH = ViewBindings.findChildViewById(rootView, id);
      if (txtWednesdayOH == null) {
        break missingId;
      }

      // This casts the same object that was already cast at container, so both fields end up
      // referencing one LinearLayout.
      return new FragmentVenueInfoBinding((LinearLayout) rootView, binding_incToolbar,
          openingHoursRoot, container, txtFriday, txtFridayOH, txtKaraokeState, txtMonday,
          txtMondayOH, txtSaturday, txtSaturdayOH, txtSunday, txtSundayOH, txtThursday,
          txtThursdayOH, txtTuesday, txtTuesdayOH, txtVenueName, txtWednesday, txtWednesdayOH);
    }
    // Builds the message from the full resource name of the id left by the break, for example one
    // ending in id/txtSundayOH.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
