/*
 * Binds the login screen: a ConstraintLayout root holding a scroll view, a CoordinatorLayout,
 * email and password inputs, a next button with its icon and text, a forgot-password text, several
 * message texts, and an included toolbar wrapped in ToolbarTitleBinding. inflate creates
 * R.layout.fragment_login and calls bind. bind looks up twelve children by id in a fixed order and
 * throws a NullPointerException naming the first one absent. The private constructor receives its
 * fourteen arguments only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class LoginFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts btForgotPassword to SingaTextView, so the layout must use that class for this id or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SingaTextView forgotPasswordButton;

  /**
   * nextButton, nextIcon and nextText come from three separate ids (btNext, icNextBt, txtNext),
   * and each is checked on its own during bind.
   */
  @NonNull
  public final RelativeLayout nextButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SingaEditTextView emailInput;

  @NonNull
  public final SingaEditTextView passwordInput;

  @NonNull
  public final ImageView nextIcon;

  /**
   * This is a nested binding over the included incToolbar layout, not a reference to a single
   * toolbar view.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  /**
   * Same object as the private root, taken by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SingaTextView errorText;

  @NonNull
  public final SingaTextView incorrectCredentialsText;

  @NonNull
  public final SingaTextView inputHintText;

  @NonNull
  public final SingaTextView nextText;

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingaTextView forgotPasswordButton, @NonNull RelativeLayout nextButton,
      @NonNull CoordinatorLayout coordinator, @NonNull SingaEditTextView emailInput,
      @NonNull SingaEditTextView passwordInput, @NonNull ImageView nextIcon,
      @NonNull ToolbarTitleBinding toolbar, @NonNull ConstraintLayout container,
      @NonNull ScrollView scrollView, @NonNull SingaTextView errorText,
      @NonNull SingaTextView incorrectCredentialsText, @NonNull SingaTextView inputHintText,
      @NonNull SingaTextView nextText) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.nextButton = nextButton;
    this.coordinator = coordinator;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.nextIcon = nextIcon;
    this.toolbar = toolbar;
    this.container = container;
    this.scrollView = scrollView;
    this.errorText = errorText;
    this.incorrectCredentialsText = incorrectCredentialsText;
    this.inputHintText = inputHintText;
    this.nextText = nextText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btForgotPassword;
      SingaTextView forgotPasswordButton =
          (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.ViewIds.btNext;
      RelativeLayout nextButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.ViewIds.coordinatorLayout;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.ViewIds.etxtEmail;
      SingaEditTextView emailInput = (SingaEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.ViewIds.etxtPassword;
      SingaEditTextView passwordInput =
          (SingaEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.ViewIds.icNextBt;
      ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.ViewIds.incToolbar;
      // The include is fetched as a plain View and passed to ToolbarTitleBinding.bind, which
      // checks its children. This happens in the middle of the sequence, so a failure there is
      // raised before scrollView and the four texts are checked.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      // container comes from the root by cast, not by lookup, so it is never the id reported as
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.txtError;
      SingaTextView errorText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.ViewIds.txtIncorrectCredentials;
      SingaTextView incorrectCredentialsText =
          (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (incorrectCredentialsText == null) {
        break missingId;
      }

      id = R.ViewIds.txtInputHint;
      SingaTextView inputHintText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (inputHintText == null) {
        break missingId;
      }

      id = R.ViewIds.txtNext;
      SingaTextView nextText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Six of the arguments are
      // SingaTextView, so swapping two of them would still compile and would bind the wrong views
      // to fields.
      return new LoginFragmentBinding((ConstraintLayout) rootView, forgotPasswordButton, nextButton,
          coordinator, emailInput, passwordInput, nextIcon, binding_toolbar, container, scrollView,
          errorText, incorrectCredentialsText, inputHintText, nextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; addView attaches the view, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
