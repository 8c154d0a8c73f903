/*
 * Binds a pitch control with a LinearLayout root: a SeekBar, flat and sharp note icons, nine
 * SingaTextView labels for pitch steps from minus four to plus four, and a LinearLayout indicator.
 * bind looks up all thirteen children in a fixed order and throws a NullPointerException with the
 * resource name of the first missing id. The private constructor receives the children only once
 * every lookup succeeds. The get…Label accessors return the label fields under step names, so a
 * field and its accessor give the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class PitchControlBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noteFlatIcon;

  @NonNull
  public final ImageView noteSharpIcon;

  /**
   * Bound from the id seekbar; the binding only stores the view and sets no listener or range on
   * it.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * Label for step 0; with the four minus and four plus labels it makes nine labels covering steps
   * -4 to +4.
   */
  @NonNull
  public final SingaTextView pitch0Text;

  @NonNull
  public final SingaTextView pitchMinus1Text;

  @NonNull
  public final SingaTextView pitchMinus2Text;

  @NonNull
  public final SingaTextView pitchMinus3Text;

  @NonNull
  public final SingaTextView pitchMinus4Text;

  @NonNull
  public final SingaTextView pitchPlus1Text;

  @NonNull
  public final SingaTextView pitchPlus2Text;

  @NonNull
  public final SingaTextView pitchPlus3Text;

  @NonNull
  public final SingaTextView pitchPlus4Text;

  /**
   * Bound from viewPitchIndicator; unlike the labels it is cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout pitchIndicator;

  private PitchControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView noteFlatIcon,
      @NonNull ImageView noteSharpIcon, @NonNull SeekBar seekBar,
      @NonNull SingaTextView pitch0Text, @NonNull SingaTextView pitchMinus1Text,
      @NonNull SingaTextView pitchMinus2Text, @NonNull SingaTextView pitchMinus3Text,
      @NonNull SingaTextView pitchMinus4Text, @NonNull SingaTextView pitchPlus1Text,
      @NonNull SingaTextView pitchPlus2Text, @NonNull SingaTextView pitchPlus3Text,
      @NonNull SingaTextView pitchPlus4Text, @NonNull LinearLayout pitchIndicator) {
    this.rootView = rootView;
    this.noteFlatIcon = noteFlatIcon;
    this.noteSharpIcon = noteSharpIcon;
    this.seekBar = seekBar;
    this.pitch0Text = pitch0Text;
    this.pitchMinus1Text = pitchMinus1Text;
    this.pitchMinus2Text = pitchMinus2Text;
    this.pitchMinus3Text = pitchMinus3Text;
    this.pitchMinus4Text = pitchMinus4Text;
    this.pitchPlus1Text = pitchPlus1Text;
    this.pitchPlus2Text = pitchPlus2Text;
    this.pitchPlus3Text = pitchPlus3Text;
    this.pitchPlus4Text = pitchPlus4Text;
    this.pitchIndicator = pitchIndicator;
  }

  @NonNull
  public static PitchControlBinding bind(@NonNull View rootView) {
    // Lookup order is the two icons, the seek bar, the 0 label, minus labels 1 to 4, plus labels 1
    // to 4, then the indicator. For example, if txtPitch0 and txtPitchMinus3 are both absent, the
    // message names txtPitch0 alone.
    int id;
    missingId: {
      id = R.ViewIds.icNoteFlat;
      ImageView noteFlatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteFlatIcon == null) {
        break missingId;
      }

      id = R.ViewIds.icNoteSharp;
      ImageView noteSharpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteSharpIcon == null) {
        break missingId;
      }

      id = R.ViewIds.seekbar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitch0;
      SingaTextView pitch0Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitch0Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchMinus1;
      SingaTextView pitchMinus1Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchMinus1Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchMinus2;
      SingaTextView pitchMinus2Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchMinus2Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchMinus3;
      SingaTextView pitchMinus3Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchMinus3Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchMinus4;
      SingaTextView pitchMinus4Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchMinus4Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchPlus1;
      SingaTextView pitchPlus1Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchPlus1Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchPlus2;
      SingaTextView pitchPlus2Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchPlus2Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchPlus3;
      SingaTextView pitchPlus3Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchPlus3Text == null) {
        break missingId;
      }

      id = R.ViewIds.txtPitchPlus4;
      SingaTextView pitchPlus4Text = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (pitchPlus4Text == null) {
        break missingId;
      }

      id = R.ViewIds.viewPitchIndicator;
      LinearLayout pitchIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pitchIndicator == null) {
        break missingId;
      }

      // The thirteen found views follow the root in constructor order. Nine of them are
      // SingaTextView, so swapping a pair would still compile and would place labels at the wrong
      // step.
      return new PitchControlBinding((LinearLayout) rootView, noteFlatIcon, noteSharpIcon, seekBar,
          pitch0Text, pitchMinus1Text, pitchMinus2Text, pitchMinus3Text, pitchMinus4Text,
          pitchPlus1Text, pitchPlus2Text, pitchPlus3Text, pitchPlus4Text, pitchIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The pitch labels under the names the song screen reads them by.
  @NonNull public SingaTextView getMinus4Label() { return pitchMinus4Text; }
  /**
   * Each accessor returns the field for its step; for example, getMinus3Label returns
   * pitchMinus3Text, the view bound from txtPitchMinus3.
   */
  @NonNull public SingaTextView getMinus3Label() { return pitchMinus3Text; }
  @NonNull public SingaTextView getMinus2Label() { return pitchMinus2Text; }
  @NonNull public SingaTextView getMinus1Label() { return pitchMinus1Text; }
  /**
   * The zero step maps to pitch0Text, the view bound from txtPitch0.
   */
  @NonNull public SingaTextView getZeroLabel() { return pitch0Text; }
  @NonNull public SingaTextView getPlus1Label() { return pitchPlus1Text; }
  @NonNull public SingaTextView getPlus2Label() { return pitchPlus2Text; }
  @NonNull public SingaTextView getPlus3Label() { return pitchPlus3Text; }
  /**
   * Last of the nine accessors; together they cover minus four to plus four with no gap and no
   * step beyond four.
   */
  @NonNull public SingaTextView getPlus4Label() { return pitchPlus4Text; }
}
