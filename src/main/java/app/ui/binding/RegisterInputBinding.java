/*
 * Holds the views of the register input screen. inflate builds the tree from its layout and passes
 * it to bind. bind resolves every child in a fixed order, nests a toolbar binding for the included
 * toolbar, and builds the holder through the private constructor. Callers reach the root through
 * getRoot and the children through public final fields. The first absent child stops binding with
 * an exception naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;
import androidx.viewbinding.ViewBindings;

public final class RegisterInputBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind assigns both fields from the one view passed in.
   */
  public final ConstraintLayout contentView;

  public final RelativeLayout btNext;

  public final CoordinatorLayout coordinatorLayout;

  public final SingaEditTextView editText;

  public final ImageView nextIcon;

  public final SingaTextView description;

  public final SingaTextView descriptionSecondLine;

  public final SingaTextView errorText;

  public final SingaTextView inputHint;

  public final SingaTextView nextText;

  public final RelativeLayout loginProgress;

  /**
   * Nested binding for the included toolbar layout, built while this one is bound.
   */
  public final ToolbarTitleBinding toolbar;

  private RegisterInputBinding(ConstraintLayout rootView,
      ConstraintLayout contentView, RelativeLayout btNext,
      CoordinatorLayout coordinatorLayout, SingaEditTextView editText,
      ImageView nextIcon, SingaTextView description,
      SingaTextView descriptionSecondLine, SingaTextView errorText,
      SingaTextView inputHint, SingaTextView nextText,
      RelativeLayout loginProgress, ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.btNext = btNext;
    this.coordinatorLayout = coordinatorLayout;
    this.editText = editText;
    this.nextIcon = nextIcon;
    this.description = description;
    this.descriptionSecondLine = descriptionSecondLine;
    this.errorText = errorText;
    this.inputHint = inputHint;
    this.nextText = nextText;
    this.loginProgress = loginProgress;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. When attachToParent is true the view is added
    // explicitly, so parent must not be null then. The view is already attached before bind checks
    // its children.
    View root = inflater.inflate(R.layout.fragment_register_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterInputBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this order, so when several children are missing only the first one
      // here is reported.
      id = R.ViewIds.btNext;
      RelativeLayout btNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.ViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.etxt;
      SingaEditTextView editText = (SingaEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.ViewIds.icNextBt;
      ImageView nextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      // The included toolbar is found by its include id. ToolbarTitleBinding then resolves its
      // inner views right away, before the remaining lookups run.
      id = R.ViewIds.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(incToolbar);

      id = R.ViewIds.loginProgress;
      RelativeLayout loginProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any later id is checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.ViewIds.txtDescription;
      SingaTextView description = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.txtDescriptionSecondLine;
      SingaTextView descriptionSecondLine = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSecondLine == null) {
        break missingId;
      }

      id = R.ViewIds.txtError;
      SingaTextView errorText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.ViewIds.txtInputHint;
      SingaTextView inputHint = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.ViewIds.txtNext;
      SingaTextView nextText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      return new RegisterInputBinding((ConstraintLayout) rootView, contentView, btNext,
          coordinatorLayout, editText, nextIcon, description, descriptionSecondLine, errorText,
          inputHint, nextText, loginProgress, toolbar);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, a missing error text leaves id at txtError, and getResourceName turns it into the
    // package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
