/*
 * Binds the empty-request list item: a LinearLayout with a header text and an empty-state text for
 * an approved section and a pending section, plus one FrameLayout for each section. inflate builds
 * R.layout.listitem_empty_request and passes it to bind. bind looks up all six children in a fixed
 * order and fails on the first one that is absent. getRoot returns the LinearLayout root so a
 * caller can place it in a list or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class EmptyRequestItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView approvedHeaderText;

  @NonNull
  public final SingaTextView emptyApprovedText;

  @NonNull
  public final SingaTextView emptyPendingText;

  @NonNull
  public final SingaTextView pendingHeaderText;

  @NonNull
  public final FrameLayout emptyApprovedView;

  @NonNull
  public final FrameLayout emptyPendingView;

  private EmptyRequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull SingaTextView approvedHeaderText, @NonNull SingaTextView emptyApprovedText,
      @NonNull SingaTextView emptyPendingText, @NonNull SingaTextView pendingHeaderText,
      @NonNull FrameLayout emptyApprovedView, @NonNull FrameLayout emptyPendingView) {
    this.rootView = rootView;
    this.approvedHeaderText = approvedHeaderText;
    this.emptyApprovedText = emptyApprovedText;
    this.emptyPendingText = emptyPendingText;
    this.pendingHeaderText = pendingHeaderText;
    this.emptyApprovedView = emptyApprovedView;
    this.emptyPendingView = emptyPendingView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRequestItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run approved header, approved text, pending text, pending header, then the two
    // FrameLayouts. When several views are absent, only the first in this order appears in the
    // exception message.
    missingId: {
      id = R.ViewIds.txtApprovedHeader;
      SingaTextView approvedHeaderText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (approvedHeaderText == null) {
        break missingId;
      }

      id = R.ViewIds.txtEmptyApproved;
      SingaTextView emptyApprovedText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyApprovedText == null) {
        break missingId;
      }

      id = R.ViewIds.txtEmptyPending;
      SingaTextView emptyPendingText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPendingText == null) {
        break missingId;
      }

      id = R.ViewIds.txtPendingHeader;
      SingaTextView pendingHeaderText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingHeaderText == null) {
        break missingId;
      }

      id = R.ViewIds.viewEmptyApproved;
      FrameLayout emptyApprovedView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyApprovedView == null) {
        break missingId;
      }

      id = R.ViewIds.viewEmptyPending;
      FrameLayout emptyPendingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyPendingView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout is caught only here, after all six lookups succeed, as a
      // ClassCastException rather than the missing-view NullPointerException.
      return new EmptyRequestItemBinding((LinearLayout) rootView, approvedHeaderText, emptyApprovedText,
          emptyPendingText, pendingHeaderText, emptyApprovedView, emptyPendingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters; attaching is done by addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.listitem_empty_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
