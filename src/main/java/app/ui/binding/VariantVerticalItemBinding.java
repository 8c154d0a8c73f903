/*
 * Binds the listitem_variant_vertical layout: a LinearLayout root that wraps constraint layouts,
 * two guidelines, an arrow icon, a labels container and several text views. inflate builds the
 * tree detached and calls bind. bind looks up each child by id in declaration order, takes the
 * root itself as the container field, and calls the private constructor once every lookup
 * succeeds. The first missing id stops binding with a NullPointerException that carries its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class VariantVerticalItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id guideline1; the field name differs from the id.
   */
  @NonNull
  public final Guideline guideStart;

  /**
   * Filled from the id guideline2.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final ImageView icSongsArrow;

  /**
   * container and the private root field hold the same LinearLayout, so a change made through
   * either one affects the other.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SingaTextView txtCatalog;

  @NonNull
  public final SingaTextView txtChosenVersion;

  @NonNull
  public final SingaTextView txtDuet;

  @NonNull
  public final SingaTextView txtExplicit;

  @NonNull
  public final SingaTextView txtPlus;

  @NonNull
  public final SingaTextView txtVocals;

  /**
   * bind finds the label text views anywhere below the root, so moving them into or out of
   * viewLabels needs no change to this class.
   */
  @NonNull
  public final LinearLayout viewLabels;

  @NonNull
  public final ConstraintLayout viewMainView;

  @NonNull
  public final ConstraintLayout viewVariantContainer;

  private VariantVerticalItemBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideStart, @NonNull Guideline guideEnd,
      @NonNull ImageView icSongsArrow, @NonNull LinearLayout container,
      @NonNull SingaTextView txtCatalog, @NonNull SingaTextView txtChosenVersion,
      @NonNull SingaTextView txtDuet, @NonNull SingaTextView txtExplicit,
      @NonNull SingaTextView txtPlus, @NonNull SingaTextView txtVocals,
      @NonNull LinearLayout viewLabels, @NonNull ConstraintLayout viewMainView,
      @NonNull ConstraintLayout viewVariantContainer) {
    this.rootView = rootView;
    this.guideStart = guideStart;
    this.guideEnd = guideEnd;
    this.icSongsArrow = icSongsArrow;
    this.container = container;
    this.txtCatalog = txtCatalog;
    this.txtChosenVersion = txtChosenVersion;
    this.txtDuet = txtDuet;
    this.txtExplicit = txtExplicit;
    this.txtPlus = txtPlus;
    this.txtVocals = txtVocals;
    this.viewLabels = viewLabels;
    this.viewMainView = viewMainView;
    this.viewVariantContainer = viewVariantContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariantVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row take its layout params while staying detached. A RecyclerView
    // adapter passes false here, because the list attaches the rows itself.
    View root = inflater.inflate(R.layout.listitem_variant_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariantVerticalItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The guidelines are looked up first, so a layout that lacks them reports guideline1 before
      // any other id.
      id = R.ViewIds.guideline1;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.ViewIds.guideline2;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.ViewIds.icSongsArrow;
      ImageView icSongsArrow = ViewBindings.findChildViewById(rootView, id);
      if (icSongsArrow == null) {
        break missingId;
      }

      // The root is reused as container because findChildViewById never matches the root. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.ViewIds.txtCatalog;
      SingaTextView txtCatalog = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalog == null) {
        break missingId;
      }

      id = R.ViewIds.txtChosenVersion;
      SingaTextView txtChosenVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenVersion == null) {
        break missingId;
      }

      id = R.ViewIds.txtDuet;
      SingaTextView txtDuet = ViewBindings.findChildViewById(rootView, id);
      if (txtDuet == null) {
        break missingId;
      }

      id = R.ViewIds.txtExplicit;
      SingaTextView txtExplicit = ViewBindings.findChildViewById(rootView, id);
      if (txtExplicit == null) {
        break missingId;
      }

      id = R.ViewIds.txtPlus;
      SingaTextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.ViewIds.txtVocals;
      SingaTextView txtVocals = ViewBindings.findChildViewById(rootView, id);
      if (txtVocals == null) {
        break missingId;
      }

      id = R.ViewIds.viewLabels;
      LinearLayout viewLabels = ViewBindings.findChildViewById(rootView, id);
      if (viewLabels == null) {
        break missingId;
      }

      id = R.ViewIds.viewMainView;
      ConstraintLayout viewMainView = ViewBindings.findChildViewById(rootView, id);
      if (viewMainView == null) {
        break missingId;
      }

      id = R.ViewIds.viewVariantContainer;
      ConstraintLayout viewVariantContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewVariantContainer == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast as the root and once as container.
      return new VariantVerticalItemBinding((LinearLayout) rootView, guideStart, guideEnd,
          icSongsArrow, container, txtCatalog, txtChosenVersion, txtDuet, txtExplicit, txtPlus,
          txtVocals, viewLabels, viewMainView, viewVariantContainer);
    }
    // Maps the id left by the failed lookup, for example R.ViewIds.txtPlus, to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
