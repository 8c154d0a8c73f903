/*
 * Holds the full-name registration layout's views as typed fields, so a fragment reaches them
 * without repeated lookups. inflate builds the view tree and passes its root to bind, which finds
 * each required child by id and throws at the first one missing. The included toolbar is found as
 * a plain View and bound through RegisterToolbarBinding, so its own views must exist too.
 */
package com.jallevio.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Holds the views of R.layout.fragment_register_full_name. toolbarLayout binds the
 * included toolbar layout.
 */
public final class RegisterFullNameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SingaTextView hintAdditionalText;

  @NonNull
  public final SingaTextView hintText;

  @NonNull
  public final SingaEditTextView nameInput;

  @NonNull
  public final RegisterToolbarBinding toolbarLayout;

  @NonNull
  public final SingaTextView validationText;

  /**
   * Private, so instances come only from bind, once every view is found.
   */
  private RegisterFullNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIcon,
      @NonNull RelativeLayout container, @NonNull SingaTextView hintAdditionalText,
      @NonNull SingaTextView hintText, @NonNull SingaEditTextView nameInput,
      @NonNull RegisterToolbarBinding toolbarLayout, @NonNull SingaTextView validationText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.container = container;
    this.hintAdditionalText = hintAdditionalText;
    this.hintText = hintText;
    this.nameInput = nameInput;
    this.toolbarLayout = toolbarLayout;
    this.validationText = validationText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand, so that bind gets the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_register_full_name, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFullNameBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // Any break skips the return and reaches the throw below, so reaching the return means all
    // seven lookups succeeded.
    missingId: {
      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hintAdditionalText;
      SingaTextView hintAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (hintAdditionalText == null) {
        break missingId;
      }

      id = R.id.hintText;
      SingaTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.nameInput;
      SingaEditTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View because its own binding class, not this one, checks its children.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      RegisterToolbarBinding toolbarLayout = RegisterToolbarBinding.bind(toolbarLayoutView);

      id = R.id.validationText;
      SingaTextView validationText = ViewBindings.findChildViewById(rootView, id);
      if (validationText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new RegisterFullNameBinding((LinearLayout) rootView, clearIcon, container,
          hintAdditionalText, hintText, nameInput, toolbarLayout, validationText);
    }
    // Example: with nameInput absent, the lookups for clearIcon through hintText succeed, the
    // break leaves id at R.id.nameInput, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
