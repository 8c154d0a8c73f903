/*
 * Binds the premium screen's nineteen children: three plan layouts, many texts, a close image, a
 * skip button and a progress bar. inflate always ends in bind. bind looks each child up by id in
 * alphabetical order and throws on the first one that is absent, so no field of a returned binding
 * is null. The root must be a ScrollView because bind casts it, and the lookups search everything
 * below it.
 */
package fg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Holds the views of R.layout.fragment_premium_ad: the three plans, their texts and the links.
 */
public final class PremiumAdBinding {
  /**
   * A ScrollView, unlike the other bindings' roots, so bind's cast requires the layout's top
   * element to be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * One of three LinearLayout plan containers, with premiumPlanLayout and weekendPassLayout. All
   * three share one type, so constructor arguments for them can be swapped without a compile
   * error.
   */
  @NonNull
  public final LinearLayout annualPlanLayout;

  /**
   * An ImageView, not a button view, so clicks are set on the image.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SingaTextView disclaimerText;

  @NonNull
  public final SingaTextView discountBadge;

  @NonNull
  public final SingaTextView ingressText;

  /**
   * The only ProgressBar in the layout. Its visibility is left to callers.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final SingaTextView monthlyTitle;

  @NonNull
  public final SingaTextView oneTimeSubtitle;

  @NonNull
  public final SingaTextView oneTimeTitle;

  @NonNull
  public final LinearLayout premiumPlanLayout;

  @NonNull
  public final SingaTextView privacyLink;

  /**
   * The only button view in this binding; closeButton and the two links are other view types.
   */
  @NonNull
  public final SingaButtonView skipButton;

  @NonNull
  public final SingaTextView termsLink;

  @NonNull
  public final SingaTextView titleText;

  @NonNull
  public final SingaTextView trialBadge;

  @NonNull
  public final SingaTextView trialPriceText;

  @NonNull
  public final LinearLayout weekendPassLayout;

  @NonNull
  public final SingaTextView yearlyPriceText;

  @NonNull
  public final SingaTextView yearlyTitle;

  /**
   * Twenty parameters in alphabetical field order after the root. Fifteen of them are
   * SingaTextView, so a misplaced argument compiles and binds the wrong text. Calls must follow
   * this list exactly.
   */
  private PremiumAdBinding(@NonNull ScrollView rootView, @NonNull LinearLayout annualPlanLayout,
      @NonNull ImageView closeButton, @NonNull SingaTextView disclaimerText,
      @NonNull SingaTextView discountBadge, @NonNull SingaTextView ingressText,
      @NonNull ProgressBar loadingIndicator, @NonNull SingaTextView monthlyTitle,
      @NonNull SingaTextView oneTimeSubtitle, @NonNull SingaTextView oneTimeTitle,
      @NonNull LinearLayout premiumPlanLayout, @NonNull SingaTextView privacyLink,
      @NonNull SingaButtonView skipButton, @NonNull SingaTextView termsLink,
      @NonNull SingaTextView titleText, @NonNull SingaTextView trialBadge,
      @NonNull SingaTextView trialPriceText, @NonNull LinearLayout weekendPassLayout,
      @NonNull SingaTextView yearlyPriceText, @NonNull SingaTextView yearlyTitle) {
    // Each field is assigned once here and is final, so a binding always reflects the views found
    // by one bind call.
    this.rootView = rootView;
    this.annualPlanLayout = annualPlanLayout;
    this.closeButton = closeButton;
    this.disclaimerText = disclaimerText;
    this.discountBadge = discountBadge;
    this.ingressText = ingressText;
    this.loadingIndicator = loadingIndicator;
    this.monthlyTitle = monthlyTitle;
    this.oneTimeSubtitle = oneTimeSubtitle;
    this.oneTimeTitle = oneTimeTitle;
    this.premiumPlanLayout = premiumPlanLayout;
    this.privacyLink = privacyLink;
    this.skipButton = skipButton;
    this.termsLink = termsLink;
    this.titleText = titleText;
    this.trialBadge = trialBadge;
    this.trialPriceText = trialPriceText;
    this.weekendPassLayout = weekendPassLayout;
    this.yearlyPriceText = yearlyPriceText;
    this.yearlyTitle = yearlyTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so it returns the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_premium_ad, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumAdBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // The nineteen lookups share one exit. If trialBadge is absent, fourteen lookups before it
    // succeed, id stays R.id.trialBadge, and the last four views are never looked up.
    missingId: {
      id = R.id.annualPlanLayout;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, and
      // returns null when no id matches.
      LinearLayout annualPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (annualPlanLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      SingaTextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.discountBadge;
      SingaTextView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.ingressText;
      SingaTextView ingressText = ViewBindings.findChildViewById(rootView, id);
      if (ingressText == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      // A view with this id that is not a ProgressBar fails with ClassCastException at this
      // assignment rather than through the missing-view message.
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.monthlyTitle;
      SingaTextView monthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTitle == null) {
        break missingId;
      }

      id = R.id.oneTimeSubtitle;
      SingaTextView oneTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeSubtitle == null) {
        break missingId;
      }

      id = R.id.oneTimeTitle;
      SingaTextView oneTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeTitle == null) {
        break missingId;
      }

      id = R.id.premiumPlanLayout;
      LinearLayout premiumPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanLayout == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      SingaTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.skipButton;
      SingaButtonView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.termsLink;
      SingaTextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      id = R.id.titleText;
      SingaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trialBadge;
      SingaTextView trialBadge = ViewBindings.findChildViewById(rootView, id);
      if (trialBadge == null) {
        break missingId;
      }

      id = R.id.trialPriceText;
      SingaTextView trialPriceText = ViewBindings.findChildViewById(rootView, id);
      if (trialPriceText == null) {
        break missingId;
      }

      id = R.id.weekendPassLayout;
      // The last of the three plan layouts to be checked, so a missing weekend layout is reported
      // only when every earlier view exists.
      LinearLayout weekendPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekendPassLayout == null) {
        break missingId;
      }

      id = R.id.yearlyPriceText;
      SingaTextView yearlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceText == null) {
        break missingId;
      }

      id = R.id.yearlyTitle;
      SingaTextView yearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ScrollView.
      return new PremiumAdBinding((ScrollView) rootView, annualPlanLayout, closeButton,
          disclaimerText, discountBadge, ingressText, loadingIndicator, monthlyTitle,
          oneTimeSubtitle, oneTimeTitle, premiumPlanLayout, privacyLink, skipButton, termsLink,
          titleText, trialBadge, trialPriceText, weekendPassLayout, yearlyPriceText, yearlyTitle);
    }
    // Only the first absent id is reported. A layout missing several views fails once per fix
    // until all are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
