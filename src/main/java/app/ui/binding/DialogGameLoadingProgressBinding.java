/*
 * Wraps the root and four child views of one dialog layout as typed fields, so callers don't look
 * each view up by id. Either inflate method builds the view tree and passes its root to bind. bind
 * finds every required child and fails fast if any is absent. Only then does it call the private
 * constructor, so a binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class DialogGameLoadingProgressBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btStop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SingaTextView singaTextView4;

  @NonNull
  public final SingaTextView txtProgressPercent;

  private DialogGameLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btStop, @NonNull ProgressBar progressBar,
      @NonNull SingaTextView singaTextView4, @NonNull SingaTextView txtProgressPercent) {
    this.rootView = rootView;
    this.btStop = btStop;
    this.progressBar = progressBar;
    this.singaTextView4 = singaTextView4;
    this.txtProgressPercent = txtProgressPercent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand afterwards, so
    // bind always receives the inflated root itself. When attachToParent is true, parent must not
    // be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_game_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so after a break id names the first missing view.
    // For example, if progressBar is absent, the block exits at the second check and the message
    // ends with id/progressBar.
    missingId: {
      id = R.ViewIds.btStop;
      ImageView btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.singaTextView4;
      SingaTextView singaTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (singaTextView4 == null) {
        break missingId;
      }

      id = R.ViewIds.txtProgressPercent;
      SingaTextView txtProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressPercent == null) {
        break missingId;
      }

      return new DialogGameLoadingProgressBinding((RelativeLayout) rootView, btStop, progressBar,
          singaTextView4, txtProgressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
