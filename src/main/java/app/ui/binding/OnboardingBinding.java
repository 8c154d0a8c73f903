/*
 * Gives typed references to the views of fragment_onboarding: two ConstraintLayout rows, two
 * SingaButtonView buttons, a button container, a guideline, two images and five SingaTextView
 * labels. inflate builds the tree from that layout and passes its root to bind. bind resolves
 * thirteen children one by one in a fixed order, then either constructs the binding or throws
 * naming the first id not found. No getRoot is declared; the root is reachable through the public
 * outerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class OnboardingBinding {
  /**
   * Kept private, and since no getter is declared it is reachable only as outerLayout, which holds
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btFacebook;

  @NonNull
  public final ConstraintLayout btGoogle;

  @NonNull
  public final SingaButtonView btSignWithSinga;

  @NonNull
  public final SingaButtonView btTermsAndConditions;

  @NonNull
  public final ConstraintLayout containerOfButtons;

  /**
   * A Guideline is a View subclass, so it is found by id like any other child even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout outerLayout;

  @NonNull
  public final SingaTextView txtFacebook;

  @NonNull
  public final SingaTextView txtGoogle;

  @NonNull
  public final SingaTextView txtIntroduction;

  @NonNull
  public final SingaTextView txtIntroductionSecondLine;

  @NonNull
  public final SingaTextView txtOr;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btFacebook, @NonNull ConstraintLayout btGoogle,
      @NonNull SingaButtonView btSignWithSinga, @NonNull SingaButtonView btTermsAndConditions,
      @NonNull ConstraintLayout containerOfButtons, @NonNull Guideline guideline1,
      @NonNull ImageView icLogo, @NonNull ImageView imageView,
      @NonNull ConstraintLayout outerLayout, @NonNull SingaTextView txtFacebook,
      @NonNull SingaTextView txtGoogle, @NonNull SingaTextView txtIntroduction,
      @NonNull SingaTextView txtIntroductionSecondLine, @NonNull SingaTextView txtOr) {
    this.rootView = rootView;
    this.btFacebook = btFacebook;
    this.btGoogle = btGoogle;
    this.btSignWithSinga = btSignWithSinga;
    this.btTermsAndConditions = btTermsAndConditions;
    this.containerOfButtons = containerOfButtons;
    this.guideline1 = guideline1;
    this.icLogo = icLogo;
    this.imageView = imageView;
    this.outerLayout = outerLayout;
    this.txtFacebook = txtFacebook;
    this.txtGoogle = txtGoogle;
    this.txtIntroduction = txtIntroduction;
    this.txtIntroductionSecondLine = txtIntroductionSecondLine;
    this.txtOr = txtOr;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root layout params from that parent. An
    // attachToParent of true then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.btFacebook;
      ConstraintLayout btFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btFacebook == null) {
        break missingId;
      }

      id = R.id.btGoogle;
      ConstraintLayout btGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btGoogle == null) {
        break missingId;
      }

      id = R.id.btSignWithSinga;
      SingaButtonView btSignWithSinga = ViewBindings.findChildViewById(rootView, id);
      if (btSignWithSinga == null) {
        break missingId;
      }

      id = R.id.btTermsAndConditions;
      SingaButtonView btTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (btTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.containerOfButtons;
      ConstraintLayout containerOfButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerOfButtons == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // If a view with this id exists but is not a Guideline, the assignment throws
      // ClassCastException instead of leaving through the missing-view path.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.icLogo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast after eight lookups have passed and before the text lookups, so a wrong
      // root type is reported only once the first eight children exist.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      id = R.id.txtFacebook;
      SingaTextView txtFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = R.id.txtGoogle;
      SingaTextView txtGoogle = ViewBindings.findChildViewById(rootView, id);
      if (txtGoogle == null) {
        break missingId;
      }

      id = R.id.txtIntroduction;
      SingaTextView txtIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (txtIntroduction == null) {
        break missingId;
      }

      id = R.id.txtIntroductionSecondLine;
      SingaTextView txtIntroductionSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (txtIntroductionSecondLine == null) {
        break missingId;
      }

      id = R.id.txtOr;
      SingaTextView txtOr = ViewBindings.findChildViewById(rootView, id);
      if (txtOr == null) {
        break missingId;
      }

      // Fifteen arguments in constructor order; the root is passed twice, once cast again for the
      // private field and once as outerLayout.
      return new OnboardingBinding((ConstraintLayout) rootView, btFacebook, btGoogle,
          btSignWithSinga, btTermsAndConditions, containerOfButtons, guideline1, icLogo, imageView,
          outerLayout, txtFacebook, txtGoogle, txtIntroduction, txtIntroductionSecondLine, txtOr);
    }
    // Resources.getResourceName gives the package-qualified resource name, so the message names
    // the id in full rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
