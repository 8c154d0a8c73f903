/*
 * Binds the key selector's nine offset labels and its seek bar as typed fields. There is no
 * inflate here, so the binding is made from a root that already exists, such as the included view
 * that SendSongRequestBinding.bind passes in. bind checks the ten children in a fixed order and
 * throws on the first one that is absent, so every field of a returned binding is non-null. The
 * root must be a LinearLayout because bind casts it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Holds the views of R.layout.view_key_selector: one text per key offset from -4 to +4
 * and the seek bar that picks one.
 */
public final class KeySelectorBinding {
  /**
   * The view bind was called with, kept so getRoot can return it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView keyMinusFour;

  @NonNull
  public final SingaTextView keyMinusOne;

  @NonNull
  public final SingaTextView keyMinusThree;

  @NonNull
  public final SingaTextView keyMinusTwo;

  @NonNull
  public final SingaTextView keyPlusFour;

  @NonNull
  public final SingaTextView keyPlusOne;

  @NonNull
  public final SingaTextView keyPlusThree;

  @NonNull
  public final SingaTextView keyPlusTwo;

  @NonNull
  public final SingaTextView keyZero;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The labels arrive in alphabetical name order, not offset order: MinusFour, MinusOne,
   * MinusThree, MinusTwo, then the Plus ones, then Zero. A call must follow this parameter list
   * rather than the sequence from -4 to +4.
   */
  private KeySelectorBinding(@NonNull LinearLayout rootView, @NonNull SingaTextView keyMinusFour,
      @NonNull SingaTextView keyMinusOne, @NonNull SingaTextView keyMinusThree,
      @NonNull SingaTextView keyMinusTwo, @NonNull SingaTextView keyPlusFour,
      @NonNull SingaTextView keyPlusOne, @NonNull SingaTextView keyPlusThree,
      @NonNull SingaTextView keyPlusTwo, @NonNull SingaTextView keyZero, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.keyMinusFour = keyMinusFour;
    this.keyMinusOne = keyMinusOne;
    this.keyMinusThree = keyMinusThree;
    this.keyMinusTwo = keyMinusTwo;
    this.keyPlusFour = keyPlusFour;
    this.keyPlusOne = keyPlusOne;
    this.keyPlusThree = keyPlusThree;
    this.keyPlusTwo = keyPlusTwo;
    this.keyZero = keyZero;
    this.seekBar = seekBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeySelectorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // The lookups run in the same alphabetical order. If a layout lacks keyZero, the eight earlier
    // lookups succeed, id is left as R.id.keyZero, and the seek bar is never looked up.
    missingId: {
      id = R.id.keyMinusFour;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself, and
      // yields null when no id matches; that null drives the break.
      SingaTextView keyMinusFour = ViewBindings.findChildViewById(rootView, id);
      if (keyMinusFour == null) {
        break missingId;
      }

      id = R.id.keyMinusOne;
      SingaTextView keyMinusOne = ViewBindings.findChildViewById(rootView, id);
      if (keyMinusOne == null) {
        break missingId;
      }

      id = R.id.keyMinusThree;
      SingaTextView keyMinusThree = ViewBindings.findChildViewById(rootView, id);
      if (keyMinusThree == null) {
        break missingId;
      }

      id = R.id.keyMinusTwo;
      SingaTextView keyMinusTwo = ViewBindings.findChildViewById(rootView, id);
      if (keyMinusTwo == null) {
        break missingId;
      }

      id = R.id.keyPlusFour;
      SingaTextView keyPlusFour = ViewBindings.findChildViewById(rootView, id);
      if (keyPlusFour == null) {
        break missingId;
      }

      id = R.id.keyPlusOne;
      SingaTextView keyPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (keyPlusOne == null) {
        break missingId;
      }

      id = R.id.keyPlusThree;
      SingaTextView keyPlusThree = ViewBindings.findChildViewById(rootView, id);
      if (keyPlusThree == null) {
        break missingId;
      }

      id = R.id.keyPlusTwo;
      SingaTextView keyPlusTwo = ViewBindings.findChildViewById(rootView, id);
      if (keyPlusTwo == null) {
        break missingId;
      }

      id = R.id.keyZero;
      SingaTextView keyZero = ViewBindings.findChildViewById(rootView, id);
      if (keyZero == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The seek bar is checked last, so a missing label is always reported before a missing seek
      // bar.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // All nine labels share one type, so swapping two arguments here would still compile but
      // bind a label to the wrong field.
      return new KeySelectorBinding((LinearLayout) rootView, keyMinusFour, keyMinusOne,
          keyMinusThree, keyMinusTwo, keyPlusFour, keyPlusOne, keyPlusThree, keyPlusTwo, keyZero,
          seekBar);
    }
    // In the keyZero example above, the exception message carries keyZero's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
