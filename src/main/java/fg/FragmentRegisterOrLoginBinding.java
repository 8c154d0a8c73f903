/*
 * Binds the register-or-login screen's buttons, texts and included toolbar. inflate always ends in
 * bind. bind finds each child by id in a fixed order and throws on the first one that is absent,
 * so a returned binding holds no null view. The toolbar is found as a plain View and bound through
 * ToolbarTitleBinding.bind, which can throw on its own children. The root must be a LinearLayout
 * because bind casts it.
 */
package fg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarTitleBinding;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Holds the views of R.layout.fragment_register_or_login. toolbarLayout binds the included
 * toolbar layout.
 */
public final class FragmentRegisterOrLoginBinding {
  /**
   * The view bind was called with, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaButtonView buttonEmail;

  /**
   * Typed as a LinearLayout, not as a button view, so listeners go on the layout itself.
   */
  @NonNull
  public final LinearLayout buttonFacebook;

  @NonNull
  public final SingaTextView buttonTerms;

  @NonNull
  public final SingaTextView textFacebook;

  @NonNull
  public final SingaTextView textTitle;

  /**
   * A nested binding built from the included toolbar view, not a view.
   */
  @NonNull
  public final ToolbarTitleBinding toolbarLayout;

  private FragmentRegisterOrLoginBinding(@NonNull LinearLayout rootView,
      @NonNull SingaButtonView buttonEmail, @NonNull LinearLayout buttonFacebook,
      @NonNull SingaTextView buttonTerms, @NonNull SingaTextView textFacebook,
      @NonNull SingaTextView textTitle, @NonNull ToolbarTitleBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonEmail = buttonEmail;
    this.buttonFacebook = buttonFacebook;
    this.buttonTerms = buttonTerms;
    this.textFacebook = textFacebook;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so it returns the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_register_or_login, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOrLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // On break, id names the first view not found. If textFacebook is absent, the three lookups
    // before it succeed, and textTitle and the toolbar are never looked up.
    missingId: {
      id = R.id.buttonEmail;
      SingaButtonView buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.buttonFacebook;
      LinearLayout buttonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.buttonTerms;
      SingaTextView buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.textFacebook;
      SingaTextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.textTitle;
      SingaTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because its children are bound by ToolbarTitleBinding.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // A missing child inside the toolbar throws from ToolbarTitleBinding.bind instead of
      // breaking out of this block.
      ToolbarTitleBinding toolbarLayout = ToolbarTitleBinding.bind(toolbarLayoutView);

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentRegisterOrLoginBinding((LinearLayout) rootView, buttonEmail,
          buttonFacebook, buttonTerms, textFacebook, textTitle, toolbarLayout);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
