/*
 * Holds direct references to the 54 required child views of the inflated settings layout, plus its
 * CoordinatorLayout root, so callers can use them without repeated findViewById calls. inflate
 * builds the view tree from R.layout.fragment_settings, optionally attaches it to a parent, and
 * hands the root to bind. bind resolves every required id in a fixed order and either returns a
 * fully populated instance or throws, naming the first id it could not find. The private
 * constructor only stores what bind found, so no public field of a returned instance is null. The
 * alias getters return those same objects under a second set of names, and getBtQueue is the one
 * accessor that searches the tree on each call instead of reading a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;

public final class SettingsFragmentBinding {
  /**
   * Kept private and returned through getRoot; it is the same object bind received, cast to
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  /**
   * Public final fields, one per required id, declared in the order bind looks them up; a new
   * required view needs a field, a constructor parameter, an assignment, a lookup and an argument,
   * each in the matching position.
   */
  public final SingaButtonView btBack;

  public final ConstraintLayout btBlog;

  public final ConstraintLayout btDeleteAccount;

  public final ConstraintLayout btDeleteCache;

  public final ConstraintLayout btFacebook;

  public final SingaButtonView btFront;

  public final SingaButtonView btGetPremium;

  public final ConstraintLayout btInstagram;

  public final ConstraintLayout btManageSubscriptions;

  public final ConstraintLayout btOpenSourceLicenses;

  public final ConstraintLayout btPrivacyPolicy;

  public final ConstraintLayout btPro;

  public final ConstraintLayout btRate;

  public final SingaTextView btSaveDisplayName;

  public final SingaTextView btSaveUsername;

  public final SingaButtonView btSignOut;

  /**
   * Typed as RelativeLayout, unlike the neighbouring ConstraintLayout fields, so the view under
   * this id in the layout must be a RelativeLayout or a subclass for the cast in bind to pass.
   */
  public final RelativeLayout btSubscriptionStatus;

  public final ConstraintLayout btSubscriptionType;

  public final ConstraintLayout btSupport;

  public final ConstraintLayout btTermsAndConditions;

  public final ConstraintLayout btWeb;

  public final ConstraintLayout containerGetPremium;

  public final SingaEditTextView etxtDisplayName;

  public final SingaEditTextView etxtUsername;

  public final ImageView imgProfile;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final SwitchCompat switchAudioloop;

  public final SwitchCompat switchAutomaticVariantSelection;

  public final SwitchCompat switchVocals;

  public final Toolbar toolbar;

  public final SingaTextView txtAutomaticVariantSelectionNotice;

  public final SingaTextView txtAutomaticVariantSelectionTitle;

  public final SingaTextView txtCooldown;

  public final SingaTextView txtCooldownTime;

  public final SingaTextView txtDisplayName;

  public final SingaTextView txtLabelSubscriptionStatus;

  public final SingaTextView txtLabelSubscriptionType;

  public final SingaTextView txtLabelUsedSpace;

  public final SingaTextView txtLabelVersionNumber;

  public final SingaTextView txtLiveMic;

  public final SingaTextView txtName;

  public final SingaTextView txtSongsLeft;

  public final SingaTextView txtSongsLeftCount;

  public final SingaTextView txtSwitchAudioloopValue;

  public final SingaTextView txtSwitchVocalsDescription;

  public final SingaTextView txtToolbarTitle;

  public final SingaTextView txtUsername;

  public final SingaTextView txtVocalsTitle;

  public final View viewCloseKeyboard;

  public final View viewDisplayNameUnderline;

  public final View viewDisplayUsernameUnderline;

  public final LinearLayout viewSubscriptions;

  public final ConstraintLayout viewVocals;

  /**
   * Only bind calls this; it assigns each argument to the same-named field and checks nothing,
   * relying on bind to pass non-null views. Many neighbouring parameters share a type, so two
   * swapped arguments still compile but leave a field pointing at the wrong view; the argument
   * list in bind must follow this parameter order exactly.
   */
  private SettingsFragmentBinding(CoordinatorLayout rootView,
      SingaButtonView btBack, ConstraintLayout btBlog,
      ConstraintLayout btDeleteAccount, ConstraintLayout btDeleteCache,
      ConstraintLayout btFacebook, SingaButtonView btFront,
      SingaButtonView btGetPremium, ConstraintLayout btInstagram,
      ConstraintLayout btManageSubscriptions,
      ConstraintLayout btOpenSourceLicenses, ConstraintLayout btPrivacyPolicy,
      ConstraintLayout btPro, ConstraintLayout btRate,
      SingaTextView btSaveDisplayName, SingaTextView btSaveUsername,
      SingaButtonView btSignOut, RelativeLayout btSubscriptionStatus,
      ConstraintLayout btSubscriptionType, ConstraintLayout btSupport,
      ConstraintLayout btTermsAndConditions, ConstraintLayout btWeb,
      ConstraintLayout containerGetPremium, SingaEditTextView etxtDisplayName,
      SingaEditTextView etxtUsername, ImageView imgProfile,
      ProgressBar progressBar, ScrollView scrollView,
      SwitchCompat switchAudioloop, SwitchCompat switchAutomaticVariantSelection,
      SwitchCompat switchVocals, Toolbar toolbar,
      SingaTextView txtAutomaticVariantSelectionNotice,
      SingaTextView txtAutomaticVariantSelectionTitle, SingaTextView txtCooldown,
      SingaTextView txtCooldownTime, SingaTextView txtDisplayName,
      SingaTextView txtLabelSubscriptionStatus,
      SingaTextView txtLabelSubscriptionType, SingaTextView txtLabelUsedSpace,
      SingaTextView txtLabelVersionNumber, SingaTextView txtLiveMic,
      SingaTextView txtName, SingaTextView txtSongsLeft,
      SingaTextView txtSongsLeftCount, SingaTextView txtSwitchAudioloopValue,
      SingaTextView txtSwitchVocalsDescription, SingaTextView txtToolbarTitle,
      SingaTextView txtUsername, SingaTextView txtVocalsTitle,
      View viewCloseKeyboard, View viewDisplayNameUnderline,
      View viewDisplayUsernameUnderline, LinearLayout viewSubscriptions,
      ConstraintLayout viewVocals) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btBlog = btBlog;
    this.btDeleteAccount = btDeleteAccount;
    this.btDeleteCache = btDeleteCache;
    this.btFacebook = btFacebook;
    this.btFront = btFront;
    this.btGetPremium = btGetPremium;
    this.btInstagram = btInstagram;
    this.btManageSubscriptions = btManageSubscriptions;
    this.btOpenSourceLicenses = btOpenSourceLicenses;
    this.btPrivacyPolicy = btPrivacyPolicy;
    this.btPro = btPro;
    this.btRate = btRate;
    this.btSaveDisplayName = btSaveDisplayName;
    this.btSaveUsername = btSaveUsername;
    this.btSignOut = btSignOut;
    this.btSubscriptionStatus = btSubscriptionStatus;
    this.btSubscriptionType = btSubscriptionType;
    this.btSupport = btSupport;
    this.btTermsAndConditions = btTermsAndConditions;
    this.btWeb = btWeb;
    this.containerGetPremium = containerGetPremium;
    this.etxtDisplayName = etxtDisplayName;
    this.etxtUsername = etxtUsername;
    this.imgProfile = imgProfile;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.switchAudioloop = switchAudioloop;
    this.switchAutomaticVariantSelection = switchAutomaticVariantSelection;
    this.switchVocals = switchVocals;
    this.toolbar = toolbar;
    this.txtAutomaticVariantSelectionNotice = txtAutomaticVariantSelectionNotice;
    this.txtAutomaticVariantSelectionTitle = txtAutomaticVariantSelectionTitle;
    this.txtCooldown = txtCooldown;
    this.txtCooldownTime = txtCooldownTime;
    this.txtDisplayName = txtDisplayName;
    this.txtLabelSubscriptionStatus = txtLabelSubscriptionStatus;
    this.txtLabelSubscriptionType = txtLabelSubscriptionType;
    this.txtLabelUsedSpace = txtLabelUsedSpace;
    this.txtLabelVersionNumber = txtLabelVersionNumber;
    this.txtLiveMic = txtLiveMic;
    this.txtName = txtName;
    this.txtSongsLeft = txtSongsLeft;
    this.txtSongsLeftCount = txtSongsLeftCount;
    this.txtSwitchAudioloopValue = txtSwitchAudioloopValue;
    this.txtSwitchVocalsDescription = txtSwitchVocalsDescription;
    this.txtToolbarTitle = txtToolbarTitle;
    this.txtUsername = txtUsername;
    this.txtVocalsTitle = txtVocalsTitle;
    this.viewCloseKeyboard = viewCloseKeyboard;
    this.viewDisplayNameUnderline = viewDisplayNameUnderline;
    this.viewDisplayUsernameUnderline = viewDisplayUsernameUnderline;
    this.viewSubscriptions = viewSubscriptions;
    this.viewVocals = viewVocals;
  }

  /** The names the settings screen reads these views under. */
  public SingaEditTextView getEtName() { return etxtDisplayName; }
  /**
   * Each alias getter returns the field read at bind time, so it triggers no new lookup and never
   * returns null for an instance bind produced; the alias and field names differ, so a rename on
   * either side has to keep the pairing shown here.
   */
  public SingaEditTextView getEtUsername() { return etxtUsername; }
  public SingaTextView getBtSaveName() { return btSaveDisplayName; }
  public SingaButtonView getBtUpgrade() { return btGetPremium; }
  public ConstraintLayout getUpgradeBanner() { return containerGetPremium; }
  /**
   * getSwVisuals hands out the switchVocals object itself, so code using this getter and code
   * reading the field share one SwitchCompat, and a listener set through either replaces one set
   * through the other.
   */
  public SwitchCompat getSwVisuals() { return switchVocals; }
  public SwitchCompat getSwAudioLoopback() { return switchAudioloop; }
  public SwitchCompat getSwVariantSelection() { return switchAutomaticVariantSelection; }
  public ConstraintLayout getBtManageSubscription() { return btManageSubscriptions; }
  public ConstraintLayout getBtClearCache() { return btDeleteCache; }
  public ConstraintLayout getBtRateApp() { return btRate; }
  public ConstraintLayout getBtHelp() { return btSupport; }
  public ConstraintLayout getBtWebsite() { return btWeb; }
  public ConstraintLayout getBtProWebsite() { return btPro; }
  public ConstraintLayout getBtTerms() { return btTermsAndConditions; }
  public ImageView getIvProfileImage() { return imgProfile; }
  public ConstraintLayout getBtAccount() { return btDeleteAccount; }
  public ConstraintLayout getBtLicenses() { return btOpenSourceLicenses; }
  /**
   * Returns viewCloseKeyboard with its declared type, plain View, so callers get no
   * widget-specific methods from it.
   */
  public View getBtDoneEditing() { return viewCloseKeyboard; }
  /**
   * getTvRenewTime and getRenewInfo return two distinct text views, txtCooldownTime and
   * txtCooldown, so text meant for one must go through the matching getter.
   */
  public SingaTextView getTvRenewTime() { return txtCooldownTime; }
  public SingaTextView getRenewInfo() { return txtCooldown; }
  public SingaTextView getTvRemainingCount() { return txtSongsLeftCount; }
  public SingaTextView getTvVersion() { return txtLabelVersionNumber; }
  public SingaTextView getTvSubscription() { return txtLabelSubscriptionType; }
  public SingaTextView getTvTag() { return txtLabelUsedSpace; }
  public SingaTextView getTvDisplayName() { return txtDisplayName; }
  public SingaTextView getTvUsernameHandle() { return txtUsername; }
  public ProgressBar getLoadingOverlay() { return progressBar; }
  /**
   * Unlike the other accessors this calls findViewById on the root each time; R.id.btQueue is not
   * among the ids bind requires, so a layout without it still binds and this returns null, which
   * callers must check. View.findViewById also tests the root's own id, which the lookups in bind
   * do not.
   */
  public View getBtQueue() { return rootView.findViewById(R.id.btQueue); }

  /**
   * Returns the CoordinatorLayout passed to bind; for an instance made by inflate it is the
   * freshly inflated layout, attached to parent only when attachToParent was true.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  public static SettingsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so the inflater can give root layout params from
    // parent while still returning root itself; inflating with attachment would return parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if a required view is missing the exception is thrown
      // with root already added to parent.
      parent.addView(root);
    }
    // Whatever bind throws propagates out of inflate unchanged; no partially filled binding is
    // ever returned.
    return bind(root);
  }

  /**
   * Passes each required id with rootView to ViewBindings.findChildViewById, in field order. The first null result ends
   * the run, and only that id is reported; later ids are not tried. rootView must be a
   * CoordinatorLayout, or the cast at the end throws a ClassCastException even after every id has
   * resolved.
   */
  public static SettingsFragmentBinding bind(View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    // The labeled block gives one exit for every failed lookup: break skips the return and lands
    // on the message and throw after the block, so the failure path is written once instead of 54
    // times.
    missingId: {
      // Lookups run in field declaration order. For example, if the layout lacked etxtUsername,
      // the first 23 lookups from btBack to etxtDisplayName would succeed, the 24th would break
      // out, the remaining 30 ids would never be searched, and the message would carry the
      // resource name of etxtUsername.
      id = R.id.btBack;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and gives null when rootView is not a ViewGroup, so such a root
      // always fails here on btBack. The cast throws ClassCastException, not the
      // NullPointerException below, when a view with this id exists but is not a SingaButtonView.
      SingaButtonView btBack = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btBlog;
      // When two descendants share an id, the first one reached, searching child by child in
      // order, is the one bound.
      ConstraintLayout btBlog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btBlog == null) {
        break missingId;
      }

      id = R.id.btDeleteAccount;
      ConstraintLayout btDeleteAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btDeleteCache;
      ConstraintLayout btDeleteCache = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btDeleteCache == null) {
        break missingId;
      }

      id = R.id.btFacebook;
      ConstraintLayout btFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btFacebook == null) {
        break missingId;
      }

      id = R.id.btFront;
      SingaButtonView btFront = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btFront == null) {
        break missingId;
      }

      id = R.id.btGetPremium;
      SingaButtonView btGetPremium = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btGetPremium == null) {
        break missingId;
      }

      id = R.id.btInstagram;
      ConstraintLayout btInstagram = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btInstagram == null) {
        break missingId;
      }

      id = R.id.btManageSubscriptions;
      ConstraintLayout btManageSubscriptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btManageSubscriptions == null) {
        break missingId;
      }

      id = R.id.btOpenSourceLicenses;
      ConstraintLayout btOpenSourceLicenses = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btOpenSourceLicenses == null) {
        break missingId;
      }

      id = R.id.btPrivacyPolicy;
      ConstraintLayout btPrivacyPolicy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btPro;
      ConstraintLayout btPro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btPro == null) {
        break missingId;
      }

      id = R.id.btRate;
      ConstraintLayout btRate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btRate == null) {
        break missingId;
      }

      id = R.id.btSaveDisplayName;
      SingaTextView btSaveDisplayName = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (btSaveDisplayName == null) {
        break missingId;
      }

      id = R.id.btSaveUsername;
      SingaTextView btSaveUsername = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (btSaveUsername == null) {
        break missingId;
      }

      id = R.id.btSignOut;
      SingaButtonView btSignOut = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btSignOut == null) {
        break missingId;
      }

      id = R.id.btSubscriptionStatus;
      // A view found under this id must be a RelativeLayout; a ConstraintLayout here would pass
      // the null check and then fail the cast.
      RelativeLayout btSubscriptionStatus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.btSubscriptionType;
      ConstraintLayout btSubscriptionType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btSubscriptionType == null) {
        break missingId;
      }

      id = R.id.btSupport;
      ConstraintLayout btSupport = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btSupport == null) {
        break missingId;
      }

      id = R.id.btTermsAndConditions;
      ConstraintLayout btTermsAndConditions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.btWeb;
      ConstraintLayout btWeb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btWeb == null) {
        break missingId;
      }

      id = R.id.containerGetPremium;
      ConstraintLayout containerGetPremium = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerGetPremium == null) {
        break missingId;
      }

      id = R.id.etxtDisplayName;
      // etxtDisplayName and etxtUsername are the only SingaEditTextView lookups, and both must
      // exist for bind to succeed.
      SingaEditTextView etxtDisplayName = (SingaEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etxtDisplayName == null) {
        break missingId;
      }

      id = R.id.etxtUsername;
      SingaEditTextView etxtUsername = (SingaEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etxtUsername == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      // R.id.progressBar is the same id RetryErrorBinding binds; since only the first match is
      // returned, a second ProgressBar with this id later in the tree would not be the one bound
      // here.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchAudioloop;
      // The three SwitchCompat lookups come in a row; a framework android.widget.Switch under
      // these ids would fail the cast, as it is not a SwitchCompat.
      SwitchCompat switchAudioloop = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAudioloop == null) {
        break missingId;
      }

      id = R.id.switchAutomaticVariantSelection;
      SwitchCompat switchAutomaticVariantSelection = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticVariantSelection == null) {
        break missingId;
      }

      id = R.id.switchVocals;
      SwitchCompat switchVocals = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchVocals == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar; a framework android.widget.Toolbar under
      // R.id.toolbar would fail this cast.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAutomaticVariantSelectionNotice;
      SingaTextView txtAutomaticVariantSelectionNotice = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAutomaticVariantSelectionNotice == null) {
        break missingId;
      }

      id = R.id.txtAutomaticVariantSelectionTitle;
      SingaTextView txtAutomaticVariantSelectionTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAutomaticVariantSelectionTitle == null) {
        break missingId;
      }

      id = R.id.txtCooldown;
      SingaTextView txtCooldown = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCooldown == null) {
        break missingId;
      }

      id = R.id.txtCooldownTime;
      SingaTextView txtCooldownTime = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCooldownTime == null) {
        break missingId;
      }

      id = R.id.txtDisplayName;
      SingaTextView txtDisplayName = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayName == null) {
        break missingId;
      }

      id = R.id.txtLabelSubscriptionStatus;
      SingaTextView txtLabelSubscriptionStatus = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.txtLabelSubscriptionType;
      SingaTextView txtLabelSubscriptionType = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSubscriptionType == null) {
        break missingId;
      }

      id = R.id.txtLabelUsedSpace;
      SingaTextView txtLabelUsedSpace = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelUsedSpace == null) {
        break missingId;
      }

      id = R.id.txtLabelVersionNumber;
      SingaTextView txtLabelVersionNumber = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelVersionNumber == null) {
        break missingId;
      }

      id = R.id.txtLiveMic;
      SingaTextView txtLiveMic = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMic == null) {
        break missingId;
      }

      id = R.id.txtName;
      SingaTextView txtName = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSongsLeft;
      SingaTextView txtSongsLeft = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSongsLeft == null) {
        break missingId;
      }

      id = R.id.txtSongsLeftCount;
      SingaTextView txtSongsLeftCount = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSongsLeftCount == null) {
        break missingId;
      }

      id = R.id.txtSwitchAudioloopValue;
      SingaTextView txtSwitchAudioloopValue = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchAudioloopValue == null) {
        break missingId;
      }

      id = R.id.txtSwitchVocalsDescription;
      SingaTextView txtSwitchVocalsDescription = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchVocalsDescription == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      SingaTextView txtToolbarTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      SingaTextView txtUsername = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txtVocalsTitle;
      SingaTextView txtVocalsTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVocalsTitle == null) {
        break missingId;
      }

      id = R.id.viewCloseKeyboard;
      // No cast is applied to viewCloseKeyboard or the two underline views, so any view class
      // under these ids satisfies bind.
      View viewCloseKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseKeyboard == null) {
        break missingId;
      }

      id = R.id.viewDisplayNameUnderline;
      View viewDisplayNameUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewDisplayNameUnderline == null) {
        break missingId;
      }

      id = R.id.viewDisplayUsernameUnderline;
      View viewDisplayUsernameUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewDisplayUsernameUnderline == null) {
        break missingId;
      }

      id = R.id.viewSubscriptions;
      LinearLayout viewSubscriptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptions == null) {
        break missingId;
      }

      id = R.id.viewVocals;
      // viewVocals is the last required id; only after it resolves is an instance created.
      ConstraintLayout viewVocals = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewVocals == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the compiler catches a type
      // mismatch but not two same-typed views swapped, such as btBlog and btDeleteAccount.
      return new SettingsFragmentBinding((CoordinatorLayout) rootView, btBack, btBlog,
          btDeleteAccount, btDeleteCache, btFacebook, btFront, btGetPremium, btInstagram,
          btManageSubscriptions, btOpenSourceLicenses, btPrivacyPolicy, btPro, btRate,
          btSaveDisplayName, btSaveUsername, btSignOut, btSubscriptionStatus, btSubscriptionType,
          btSupport, btTermsAndConditions, btWeb, containerGetPremium, etxtDisplayName, etxtUsername,
          imgProfile, progressBar, scrollView, switchAudioloop, switchAutomaticVariantSelection,
          switchVocals, toolbar, txtAutomaticVariantSelectionNotice,
          txtAutomaticVariantSelectionTitle, txtCooldown, txtCooldownTime, txtDisplayName,
          txtLabelSubscriptionStatus, txtLabelSubscriptionType, txtLabelUsedSpace,
          txtLabelVersionNumber, txtLiveMic, txtName, txtSongsLeft, txtSongsLeftCount,
          txtSwitchAudioloopValue, txtSwitchVocalsDescription, txtToolbarTitle, txtUsername,
          txtVocalsTitle, viewCloseKeyboard, viewDisplayNameUnderline,
          viewDisplayUsernameUnderline, viewSubscriptions, viewVocals);
    }
    // getResourceName turns the int id into its full package:type/entry name, ending in
    // id/etxtUsername for the case traced above, and throws Resources.NotFoundException if the id
    // is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises this same exception type, so callers can tell which view failed
    // only from the message, not from the type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
