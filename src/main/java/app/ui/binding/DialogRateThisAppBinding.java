/*
 * Holds a RelativeLayout root and twelve child views of one dialog layout: three buttons, a banner
 * image, two title and ingress text pairs, and four containers. inflate builds the tree and hands
 * the root to bind. bind checks all twelve children in a fixed order before the private
 * constructor runs, so every field is non-null once an instance exists. Seven of the views can
 * also be read through getters that return the same objects as the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class DialogRateThisAppBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final SingaButtonView btLeft;

  @NonNull
  public final SingaButtonView btRight;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final SingaTextView txtFeedbackIngress;

  @NonNull
  public final SingaTextView txtFeedbackTitle;

  @NonNull
  public final SingaTextView txtIngress;

  @NonNull
  public final SingaTextView txtTitle;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final LinearLayout viewFeedback;

  @NonNull
  public final FrameLayout viewImage;

  @NonNull
  public final LinearLayout viewMain;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogRateThisAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btClose,
      @NonNull SingaButtonView btLeft, @NonNull SingaButtonView btRight,
      @NonNull ImageView imgBanner, @NonNull SingaTextView txtFeedbackIngress,
      @NonNull SingaTextView txtFeedbackTitle, @NonNull SingaTextView txtIngress,
      @NonNull SingaTextView txtTitle, @NonNull LinearLayout viewBottom,
      @NonNull LinearLayout viewFeedback, @NonNull FrameLayout viewImage,
      @NonNull LinearLayout viewMain) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.imgBanner = imgBanner;
    this.txtFeedbackIngress = txtFeedbackIngress;
    this.txtFeedbackTitle = txtFeedbackTitle;
    this.txtIngress = txtIngress;
    this.txtTitle = txtTitle;
    this.viewBottom = viewBottom;
    this.viewFeedback = viewFeedback;
    this.viewImage = viewImage;
    this.viewMain = viewMain;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  // The names RateAppDialog reads the views by.
  @NonNull public LinearLayout getMainView() { return viewMain; }
  /**
   * Each getter returns the very object stored in its public field, so code using getters and code
   * using fields act on the same view. txtFeedbackTitle, txtFeedbackIngress, imgBanner, viewBottom
   * and viewImage have no getter and are read only through their fields.
   */
  @NonNull public LinearLayout getFeedbackView() { return viewFeedback; }
  @NonNull public SingaButtonView getLeftButton() { return btLeft; }
  @NonNull public SingaButtonView getRightButton() { return btRight; }
  @NonNull public SingaTextView getTitleText() { return txtTitle; }
  @NonNull public SingaTextView getIngressText() { return txtIngress; }
  @NonNull public ImageView getCloseButton() { return btClose; }

  @NonNull
  public static DialogRateThisAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and carries no layout params from a container; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateThisAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; if attachToParent is true, the root is added here
    // instead, which requires a non-null parent. Either way, bind gets the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_rate_this_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateThisAppBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so a break leaves it pointing at the first absent
    // view in this order. If only txtIngress and viewMain are missing, the block stops at the
    // txtIngress check and the later viewMain check never runs.
    missingId: {
      id = R.ViewIds.btClose;
      // findChildViewById returns a generic type, so a view of a different class under this id
      // fails with ClassCastException at the assignment, not with the missing-view message.
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.btLeft;
      SingaButtonView btLeft = ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.ViewIds.btRight;
      SingaButtonView btRight = ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      id = R.ViewIds.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.ViewIds.txtFeedbackIngress;
      SingaTextView txtFeedbackIngress = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackIngress == null) {
        break missingId;
      }

      id = R.ViewIds.txtFeedbackTitle;
      SingaTextView txtFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedbackTitle == null) {
        break missingId;
      }

      id = R.ViewIds.txtIngress;
      SingaTextView txtIngress = ViewBindings.findChildViewById(rootView, id);
      if (txtIngress == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      SingaTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.ViewIds.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.ViewIds.viewFeedback;
      LinearLayout viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      id = R.ViewIds.viewImage;
      FrameLayout viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.ViewIds.viewMain;
      LinearLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here, after the children are already found.
      return new DialogRateThisAppBinding((RelativeLayout) rootView, btClose, btLeft, btRight,
          imgBanner, txtFeedbackIngress, txtFeedbackTitle, txtIngress, txtTitle, viewBottom,
          viewFeedback, viewImage, viewMain);
    }
    // getResourceName returns the full package:id/name form, so the message names the absent id,
    // for example ending in id/viewFeedback when only that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
