package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Class is responsible for binding view elements and properties from a view to a viewholder<br>
 * and provide all view components (programatically) and elements from xml layout which are<br>
 * important for the acitivty.
 * @param rootView rootView {@link View} - default param
 * @param btClose close button
 * @param btGetAnnualPremium button for annual premium
 * @param btGetPremium button for premium
 * @param btGetWeekendPass button for weekendpass
 * @param btPrivacyPolicy button to show privacy policy
 * @param btPurchase button purchase
 * @param btTermsAndConditions button to show terms and conditions
 * @param icQueue icon queue
 * @param icSongCount icon songcount
 * @param icUnlimitedSongs icon unlimited songs
 * @param imgBanner image for banner on this ad
 * @param mainConstraintLayout main constraint layout
 * @param mainConstraintLayoutHolder holder of the main constraint layout
 * @param progressBarAnnualPremium wait-spinner for annual premium
 * @param progressBarPass wait-spinner for weekendpass
 * @param progressBarPremium wait-spinner for premium
 * @param rootContainer rootView
 * @param txtDisclaimer textview containing the disclaimer
 * @param txtGetAnnualPremiumSubtitle subtitle for annual premium
 * @param txtGetAnnualPremiumTitle title for annual premium
 * @param txtGetPremiumSubtitle subtitle for premium
 * @param txtGetPremiumTitle title for premium
 * @param txtGetWeekendPassSubtitle subtitle for weekendpass
 * @param txtGetWeekendPassTitle title for weekendpass
 * @param txtIngress textview for banner-ingress headline
 * @param txtPremiumHeader textview for premium header
 * @param txtQueue textview for queue
 * @param txtSongCount textview for song count
 * @param txtSpareWithAnnual textview for spare with annual premium
 * @param txtTitle textview for title
 * @param txtUnlimitedSongs textview for unlimited songs
 * @param viewCheckmarkHolder constraint layout holding the checkmarks
 * @param viewCheckmarks constraint layout for checkmarks
 * @param viewFooter linear layout for footer
 * @param viewGetAnnualHolder linear layout holding annual premium
 * @param viewGetAnnualPremium linear layout subscription annual premium
 * @param viewGetPremium linear layout subscription premium
 * @param viewGetPremiumHolder linear layout holding premium
 * @param viewGetWeekendPass linear layout subscription weekend pass
 * @param viewGetWeekendPassHolder linear layout holding weekendpass
 * @param viewSubscriptions linear layout holding all subscriptions
 **/
public final class ActivityPremiumAdBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same FrameLayout object as
   * rootContainer, because bind passes rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field below is set once in the constructor from a lookup that bind has already checked
   * for null, so none is null on a built instance.
   */
  @NonNull
  public final FrameLayout btClose;

  @NonNull
  public final FrameLayout btGetAnnualPremium;

  @NonNull
  public final FrameLayout btGetPremium;

  @NonNull
  public final FrameLayout btGetWeekendPass;

  @NonNull
  public final SingaTextView btPrivacyPolicy;

  @NonNull
  public final SingaButtonView btPurchase;

  @NonNull
  public final SingaTextView btTermsAndConditions;

  @NonNull
  public final ImageView icQueue;

  @NonNull
  public final ImageView icSongCount;

  @NonNull
  public final ImageView icUnlimitedSongs;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayoutHolder;

  @NonNull
  public final ProgressBar progressBarAnnualPremium;

  @NonNull
  public final ProgressBar progressBarPass;

  @NonNull
  public final ProgressBar progressBarPremium;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final SingaTextView txtDisclaimer;

  @NonNull
  public final SingaTextView txtGetAnnualPremiumSubtitle;

  @NonNull
  public final SingaTextView txtGetAnnualPremiumTitle;

  @NonNull
  public final SingaTextView txtGetPremiumSubtitle;

  @NonNull
  public final SingaTextView txtGetPremiumTitle;

  @NonNull
  public final SingaTextView txtGetWeekendPassSubtitle;

  @NonNull
  public final SingaTextView txtGetWeekendPassTitle;

  @NonNull
  public final SingaTextView txtIngress;

  @NonNull
  public final SingaTextView txtPremiumHeader;

  @NonNull
  public final SingaTextView txtQueue;

  @NonNull
  public final SingaTextView txtSongCount;

  @NonNull
  public final SingaTextView txtSpareWithAnnual;

  @NonNull
  public final SingaTextView txtTitle;

  @NonNull
  public final SingaTextView txtUnlimitedSongs;

  @NonNull
  public final ConstraintLayout viewCheckmarkHolder;

  @NonNull
  public final ConstraintLayout viewCheckmarks;

  @NonNull
  public final LinearLayout viewFooter;

  @NonNull
  public final LinearLayout viewGetAnnualHolder;

  @NonNull
  public final LinearLayout viewGetAnnualPremium;

  @NonNull
  public final LinearLayout viewGetPremium;

  @NonNull
  public final LinearLayout viewGetPremiumHolder;

  @NonNull
  public final LinearLayout viewGetWeekendPass;

  @NonNull
  public final LinearLayout viewGetWeekendPassHolder;

  @NonNull
  public final LinearLayout viewSubscriptions;

  /**
   * Private, so instances only come from bind. The arguments are positional and many share a type.
   * Swapping two SingaTextView or LinearLayout arguments in the call in bind still compiles and
   * silently crosses the fields, so keep this list, the assignments and that call in the same
   * order.
   */
  private ActivityPremiumAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btClose,
      @NonNull FrameLayout btGetAnnualPremium, @NonNull FrameLayout btGetPremium,
      @NonNull FrameLayout btGetWeekendPass, @NonNull SingaTextView btPrivacyPolicy,
      @NonNull SingaButtonView btPurchase, @NonNull SingaTextView btTermsAndConditions,
      @NonNull ImageView icQueue, @NonNull ImageView icSongCount, @NonNull ImageView icUnlimitedSongs,
      @NonNull ImageView imgBanner, @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull ConstraintLayout mainConstraintLayoutHolder,
      @NonNull ProgressBar progressBarAnnualPremium, @NonNull ProgressBar progressBarPass,
      @NonNull ProgressBar progressBarPremium, @NonNull FrameLayout rootContainer,
      @NonNull SingaTextView txtDisclaimer, @NonNull SingaTextView txtGetAnnualPremiumSubtitle,
      @NonNull SingaTextView txtGetAnnualPremiumTitle, @NonNull SingaTextView txtGetPremiumSubtitle,
      @NonNull SingaTextView txtGetPremiumTitle, @NonNull SingaTextView txtGetWeekendPassSubtitle,
      @NonNull SingaTextView txtGetWeekendPassTitle, @NonNull SingaTextView txtIngress,
      @NonNull SingaTextView txtPremiumHeader, @NonNull SingaTextView txtQueue,
      @NonNull SingaTextView txtSongCount, @NonNull SingaTextView txtSpareWithAnnual,
      @NonNull SingaTextView txtTitle, @NonNull SingaTextView txtUnlimitedSongs,
      @NonNull ConstraintLayout viewCheckmarkHolder, @NonNull ConstraintLayout viewCheckmarks,
      @NonNull LinearLayout viewFooter, @NonNull LinearLayout viewGetAnnualHolder,
      @NonNull LinearLayout viewGetAnnualPremium, @NonNull LinearLayout viewGetPremium,
      @NonNull LinearLayout viewGetPremiumHolder, @NonNull LinearLayout viewGetWeekendPass,
      @NonNull LinearLayout viewGetWeekendPassHolder, @NonNull LinearLayout viewSubscriptions) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btGetAnnualPremium = btGetAnnualPremium;
    this.btGetPremium = btGetPremium;
    this.btGetWeekendPass = btGetWeekendPass;
    this.btPrivacyPolicy = btPrivacyPolicy;
    this.btPurchase = btPurchase;
    this.btTermsAndConditions = btTermsAndConditions;
    this.icQueue = icQueue;
    this.icSongCount = icSongCount;
    this.icUnlimitedSongs = icUnlimitedSongs;
    this.imgBanner = imgBanner;
    this.mainConstraintLayout = mainConstraintLayout;
    this.mainConstraintLayoutHolder = mainConstraintLayoutHolder;
    this.progressBarAnnualPremium = progressBarAnnualPremium;
    this.progressBarPass = progressBarPass;
    this.progressBarPremium = progressBarPremium;
    this.rootContainer = rootContainer;
    this.txtDisclaimer = txtDisclaimer;
    this.txtGetAnnualPremiumSubtitle = txtGetAnnualPremiumSubtitle;
    this.txtGetAnnualPremiumTitle = txtGetAnnualPremiumTitle;
    this.txtGetPremiumSubtitle = txtGetPremiumSubtitle;
    this.txtGetPremiumTitle = txtGetPremiumTitle;
    this.txtGetWeekendPassSubtitle = txtGetWeekendPassSubtitle;
    this.txtGetWeekendPassTitle = txtGetWeekendPassTitle;
    this.txtIngress = txtIngress;
    this.txtPremiumHeader = txtPremiumHeader;
    this.txtQueue = txtQueue;
    this.txtSongCount = txtSongCount;
    this.txtSpareWithAnnual = txtSpareWithAnnual;
    this.txtTitle = txtTitle;
    this.txtUnlimitedSongs = txtUnlimitedSongs;
    this.viewCheckmarkHolder = viewCheckmarkHolder;
    this.viewCheckmarks = viewCheckmarks;
    this.viewFooter = viewFooter;
    this.viewGetAnnualHolder = viewGetAnnualHolder;
    this.viewGetAnnualPremium = viewGetAnnualPremium;
    this.viewGetPremium = viewGetPremium;
    this.viewGetPremiumHolder = viewGetPremiumHolder;
    this.viewGetWeekendPass = viewGetWeekendPass;
    this.viewGetWeekendPassHolder = viewGetWeekendPassHolder;
    this.viewSubscriptions = viewSubscriptions;
  }

  /**
   * get rootview for this ad
   * @return root {@link FrameLayout}
   */
  @NonNull
  public FrameLayout getRoot() {
    // Returns the bound view itself. After inflate(inflater) it has no parent until the caller
    // adds it somewhere.
    return rootView;
  }

  /**
   * Static helper to inflate a specific view and bind
   * as a context-dependent object.
   * @param inflater {@link LayoutInflater}
   * @return rootview <b>R.layout.activity_premium_ad</b>
   */
  @NonNull
  public static ActivityPremiumAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null with false is the only combination this overload may use, because true with a null
    // parent would reach parent.addView and throw. With no parent, the inflater has no container
    // to build layout params from, so the root element's layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  /**
   * Static helper to inflate a specific view and bind as a context-dependent object.
   * @param inflater {@link LayoutInflater}
   * @param parent parent layout container
   * @param attachToParent whether the inflated view is added to the parent
   * @return rootview <b>R.layout.activity_premium_ad</b>
   */
  @NonNull
  public static ActivityPremiumAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. With true, the inflater would return parent instead of
    // the new root, and bind would then search and cast the wrong view. parent is still passed so
    // the new root gets layout params generated by that container.
    View root = inflater.inflate(R.layout.activity_premium_ad, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws for a
    // missing view, the parent still holds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a specific view and its children as a context-dependent object.
   * @param rootView rootView {@link View}
   * @return binding
   */
  @NonNull
  public static ActivityPremiumAdBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. Each step sets it before searching, so
    // after a break it names the view that was not found.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below.
    // Only the first missing view in this order is reported, even when several are absent.
    missingId: {
      id = R.id.btClose;
      // The result type is inferred from the variable. A view that has this id but is another
      // class makes the assignment throw ClassCastException instead of taking the missing-view
      // path.
      FrameLayout btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btGetAnnualPremium;
      FrameLayout btGetAnnualPremium = ViewBindings.findChildViewById(rootView, id);
      if (btGetAnnualPremium == null) {
        break missingId;
      }

      id = R.id.btGetPremium;
      FrameLayout btGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btGetPremium == null) {
        break missingId;
      }

      id = R.id.btGetWeekendPass;
      FrameLayout btGetWeekendPass = ViewBindings.findChildViewById(rootView, id);
      if (btGetWeekendPass == null) {
        break missingId;
      }

      id = R.id.btPrivacyPolicy;
      SingaTextView btPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btPurchase;
      SingaButtonView btPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btPurchase == null) {
        break missingId;
      }

      id = R.id.btTermsAndConditions;
      SingaTextView btTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (btTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.icQueue;
      ImageView icQueue = ViewBindings.findChildViewById(rootView, id);
      if (icQueue == null) {
        break missingId;
      }

      id = R.id.icSongCount;
      ImageView icSongCount = ViewBindings.findChildViewById(rootView, id);
      if (icSongCount == null) {
        break missingId;
      }

      id = R.id.icUnlimitedSongs;
      ImageView icUnlimitedSongs = ViewBindings.findChildViewById(rootView, id);
      if (icUnlimitedSongs == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayoutHolder;
      ConstraintLayout mainConstraintLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayoutHolder == null) {
        break missingId;
      }

      id = R.id.progressBarAnnualPremium;
      ProgressBar progressBarAnnualPremium = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAnnualPremium == null) {
        break missingId;
      }

      id = R.id.progressBarPass;
      ProgressBar progressBarPass = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPass == null) {
        break missingId;
      }

      id = R.id.progressBarPremium;
      ProgressBar progressBarPremium = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPremium == null) {
        break missingId;
      }

      // The root is not searched for by id; it is rootView itself. A layout whose root is not a
      // FrameLayout throws ClassCastException here, after the lookups above have succeeded.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.txtDisclaimer;
      SingaTextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtGetAnnualPremiumSubtitle;
      SingaTextView txtGetAnnualPremiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetAnnualPremiumSubtitle == null) {
        break missingId;
      }

      id = R.id.txtGetAnnualPremiumTitle;
      SingaTextView txtGetAnnualPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetAnnualPremiumTitle == null) {
        break missingId;
      }

      id = R.id.txtGetPremiumSubtitle;
      SingaTextView txtGetPremiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetPremiumSubtitle == null) {
        break missingId;
      }

      id = R.id.txtGetPremiumTitle;
      SingaTextView txtGetPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetPremiumTitle == null) {
        break missingId;
      }

      id = R.id.txtGetWeekendPassSubtitle;
      SingaTextView txtGetWeekendPassSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetWeekendPassSubtitle == null) {
        break missingId;
      }

      id = R.id.txtGetWeekendPassTitle;
      SingaTextView txtGetWeekendPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGetWeekendPassTitle == null) {
        break missingId;
      }

      id = R.id.txtIngress;
      SingaTextView txtIngress = ViewBindings.findChildViewById(rootView, id);
      if (txtIngress == null) {
        break missingId;
      }

      id = R.id.txtPremiumHeader;
      SingaTextView txtPremiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumHeader == null) {
        break missingId;
      }

      id = R.id.txtQueue;
      SingaTextView txtQueue = ViewBindings.findChildViewById(rootView, id);
      if (txtQueue == null) {
        break missingId;
      }

      id = R.id.txtSongCount;
      SingaTextView txtSongCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSongCount == null) {
        break missingId;
      }

      id = R.id.txtSpareWithAnnual;
      SingaTextView txtSpareWithAnnual = ViewBindings.findChildViewById(rootView, id);
      if (txtSpareWithAnnual == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      SingaTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUnlimitedSongs;
      SingaTextView txtUnlimitedSongs = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlimitedSongs == null) {
        break missingId;
      }

      id = R.id.viewCheckmarkHolder;
      ConstraintLayout viewCheckmarkHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckmarkHolder == null) {
        break missingId;
      }

      id = R.id.viewCheckmarks;
      ConstraintLayout viewCheckmarks = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckmarks == null) {
        break missingId;
      }

      id = R.id.viewFooter;
      LinearLayout viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.viewGetAnnualHolder;
      LinearLayout viewGetAnnualHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewGetAnnualHolder == null) {
        break missingId;
      }

      id = R.id.viewGetAnnualPremium;
      LinearLayout viewGetAnnualPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewGetAnnualPremium == null) {
        break missingId;
      }

      id = R.id.viewGetPremium;
      LinearLayout viewGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (viewGetPremium == null) {
        break missingId;
      }

      id = R.id.viewGetPremiumHolder;
      LinearLayout viewGetPremiumHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewGetPremiumHolder == null) {
        break missingId;
      }

      id = R.id.viewGetWeekendPass;
      LinearLayout viewGetWeekendPass = ViewBindings.findChildViewById(rootView, id);
      if (viewGetWeekendPass == null) {
        break missingId;
      }

      id = R.id.viewGetWeekendPassHolder;
      LinearLayout viewGetWeekendPassHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewGetWeekendPassHolder == null) {
        break missingId;
      }

      id = R.id.viewSubscriptions;
      LinearLayout viewSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptions == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and rootContainer end up as the same
      // object.
      return new ActivityPremiumAdBinding((FrameLayout) rootView, btClose, btGetAnnualPremium,
          btGetPremium, btGetWeekendPass, btPrivacyPolicy, btPurchase, btTermsAndConditions,
          icQueue, icSongCount, icUnlimitedSongs, imgBanner, mainConstraintLayout,
          mainConstraintLayoutHolder, progressBarAnnualPremium, progressBarPass,
          progressBarPremium, rootContainer, txtDisclaimer, txtGetAnnualPremiumSubtitle,
          txtGetAnnualPremiumTitle, txtGetPremiumSubtitle, txtGetPremiumTitle,
          txtGetWeekendPassSubtitle, txtGetWeekendPassTitle, txtIngress, txtPremiumHeader,
          txtQueue, txtSongCount, txtSpareWithAnnual, txtTitle, txtUnlimitedSongs,
          viewCheckmarkHolder, viewCheckmarks, viewFooter, viewGetAnnualHolder,
          viewGetAnnualPremium, viewGetPremium, viewGetPremiumHolder, viewGetWeekendPass,
          viewGetWeekendPassHolder, viewSubscriptions);
    }
    // Reached only through break missingId. getResourceName turns id into the resource's full
    // name, so the message shows the view id as written in resources rather than as a number. The
    // caller gets no partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
