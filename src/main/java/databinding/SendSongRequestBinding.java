/*
 * Binds the song request dialog's two buttons, its name field and the nested key selector. inflate
 * always ends in bind, and bind finds each child by id in a fixed order, throwing on the first
 * absent one. The key selector is found as a plain View and handed to KeySelectorBinding.bind, so
 * this binding holds a complete nested binding rather than a bare view. The root must be a
 * LinearLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaEditTextView;

/**
 * Holds the views of R.layout.dialog_send_song_request. keySelector binds the
 * included key selector.
 */
public final class SendSongRequestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaButtonView cancelButton;

  /**
   * Built from the included view, so its fields come only from that view's subtree.
   */
  @NonNull
  public final KeySelectorBinding keySelector;

  @NonNull
  public final SingaEditTextView nameInput;

  @NonNull
  public final SingaButtonView sendButton;

  private SendSongRequestBinding(@NonNull LinearLayout rootView,
      @NonNull SingaButtonView cancelButton, @NonNull KeySelectorBinding keySelector,
      @NonNull SingaEditTextView nameInput, @NonNull SingaButtonView sendButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.keySelector = keySelector;
    this.nameInput = nameInput;
    this.sendButton = sendButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendSongRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendSongRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so it returns the new root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_send_song_request, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendSongRequestBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      SingaButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.keySelector;
      // Looked up as a plain View because its children are bound by KeySelectorBinding, not here.
      View keySelectorView = ViewBindings.findChildViewById(rootView, id);
      if (keySelectorView == null) {
        break missingId;
      }
      // If a child inside the selector is missing, KeySelectorBinding.bind throws with that
      // child's id. nameInput and sendButton are then never checked.
      KeySelectorBinding keySelector = KeySelectorBinding.bind(keySelectorView);

      id = R.id.nameInput;
      SingaEditTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.sendButton;
      SingaButtonView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SendSongRequestBinding((LinearLayout) rootView, cancelButton, keySelector,
          nameInput, sendButton);
    }
    // Reports the id from this block only; a failure inside the nested selector has already
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
