/*
 * Binds a song-settings section: a start-or-request button, a singer-name input inside its
 * container, a toggles container with audio-loop and vocals switches and their texts, an included
 * pitch control wrapped by PitchControlBinding, and a vocals row. bind checks eleven required ids
 * in a fixed order and throws on the first one missing. Five more ids are looked up without a
 * check, so their fields may be null. The root is kept as a plain View with no cast, and the
 * getters at the end hand out the same objects under the names callers use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;

public final class SongSettingsBinding {
  /**
   * The same instance as baseView; getContainer returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SingaButtonView startSingingOrRequestButton;

  @NonNull
  public final LinearLayout songRequestContainer;

  @NonNull
  public final View togglesContainer;

  @NonNull
  public final SingaEditTextView nameInput;

  /**
   * Holds whatever the guideline1 lookup returned, which may be null; callers must check it before
   * use, as with guidelineEnd, textView2, vocalsDescriptionText and vocalsTitleText.
   */
  @Nullable
  public final Guideline guidelineStart;

  @Nullable
  public final Guideline guidelineEnd;

  @NonNull
  public final PitchControlBinding seekbarInclude;

  @Nullable
  public final SingaTextView textView2;

  @NonNull
  public final SwitchCompat audioloopSwitch;

  @NonNull
  public final SwitchCompat vocalsSwitch;

  @NonNull
  public final SingaTextView liveMicText;

  @NonNull
  public final SingaTextView singerNameText;

  @NonNull
  public final SingaTextView audioloopValueText;

  @Nullable
  public final SingaTextView vocalsDescriptionText;

  @Nullable
  public final SingaTextView vocalsTitleText;

  /**
   * Set from rootView itself in bind, not from a child lookup.
   */
  @NonNull
  public final View baseView;

  @NonNull
  public final ConstraintLayout vocalsLayout;

  private SongSettingsBinding(@NonNull View rootView,
      @NonNull SingaButtonView startSingingOrRequestButton,
      @NonNull LinearLayout songRequestContainer, @NonNull View togglesContainer,
      @NonNull SingaEditTextView nameInput, @Nullable Guideline guidelineStart,
      @Nullable Guideline guidelineEnd, @NonNull PitchControlBinding seekbarInclude,
      @Nullable SingaTextView textView2, @NonNull SwitchCompat audioloopSwitch,
      @NonNull SwitchCompat vocalsSwitch, @NonNull SingaTextView liveMicText,
      @NonNull SingaTextView singerNameText, @NonNull SingaTextView audioloopValueText,
      @Nullable SingaTextView vocalsDescriptionText, @Nullable SingaTextView vocalsTitleText,
      @NonNull View baseView, @NonNull ConstraintLayout vocalsLayout) {
    this.rootView = rootView;
    this.startSingingOrRequestButton = startSingingOrRequestButton;
    this.songRequestContainer = songRequestContainer;
    this.togglesContainer = togglesContainer;
    this.nameInput = nameInput;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.seekbarInclude = seekbarInclude;
    this.textView2 = textView2;
    this.audioloopSwitch = audioloopSwitch;
    this.vocalsSwitch = vocalsSwitch;
    this.liveMicText = liveMicText;
    this.singerNameText = singerNameText;
    this.audioloopValueText = audioloopValueText;
    this.vocalsDescriptionText = vocalsDescriptionText;
    this.vocalsTitleText = vocalsTitleText;
    this.baseView = baseView;
    this.vocalsLayout = vocalsLayout;
  }

  @NonNull
  public static SongSettingsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id; optional views may be null.
    int id;
    // Only required lookups assign id, so the message can never name an optional id; when an
    // optional view is absent, the block simply continues.
    missingId: {
      id = ViewIds.btStartSingingOrRequest;
      SingaButtonView startSingingOrRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (startSingingOrRequestButton == null) {
        break missingId;
      }

      id = ViewIds.containerSongRequest;
      LinearLayout songRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (songRequestContainer == null) {
        break missingId;
      }

      id = ViewIds.containerToggles;
      View togglesContainer = ViewBindings.findChildViewById(rootView, id);
      if (togglesContainer == null) {
        break missingId;
      }

      id = ViewIds.etxtNameInput;
      SingaEditTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // A null result here is stored as is and does not break out of the block.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guideline1);

      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.guideline2);

      id = ViewIds.incSeekbar;
      View incSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (incSeekbar == null) {
        break missingId;
      }
      // Only the include's root is checked here; its own children are checked inside
      // PitchControlBinding.bind.
      PitchControlBinding seekbarInclude = PitchControlBinding.bind(incSeekbar);

      SingaTextView textView2 = ViewBindings.findChildViewById(rootView, ViewIds.singaTextView2);

      id = ViewIds.switchAudioloop;
      SwitchCompat audioloopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioloopSwitch == null) {
        break missingId;
      }

      id = ViewIds.switchVocals;
      SwitchCompat vocalsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vocalsSwitch == null) {
        break missingId;
      }

      id = ViewIds.txtLiveMic;
      SingaTextView liveMicText = ViewBindings.findChildViewById(rootView, id);
      if (liveMicText == null) {
        break missingId;
      }

      id = ViewIds.txtSingerName;
      SingaTextView singerNameText = ViewBindings.findChildViewById(rootView, id);
      if (singerNameText == null) {
        break missingId;
      }

      id = ViewIds.txtSwitchAudioloopValue;
      SingaTextView audioloopValueText = ViewBindings.findChildViewById(rootView, id);
      if (audioloopValueText == null) {
        break missingId;
      }

      SingaTextView vocalsDescriptionText = ViewBindings.findChildViewById(rootView,
          ViewIds.txtSwitchVocalsDescription);

      SingaTextView vocalsTitleText = ViewBindings.findChildViewById(rootView,
          ViewIds.txtVocalsTitle);

      id = ViewIds.viewVocals;
      ConstraintLayout vocalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vocalsLayout == null) {
        break missingId;
      }

      // rootView is passed twice, so baseView and the private root refer to the same view; with no
      // cast, any View type is accepted as the root.
      return new SongSettingsBinding(rootView, startSingingOrRequestButton, songRequestContainer,
          togglesContainer, nameInput, guidelineStart, guidelineEnd, seekbarInclude, textView2,
          audioloopSwitch, vocalsSwitch, liveMicText, singerNameText, audioloopValueText,
          vocalsDescriptionText, vocalsTitleText, rootView, vocalsLayout);
    }
    // Reached only by a break, when id holds the required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views under the names the song screen reads them by.
  @NonNull public View getContainer() { return rootView; }
  /**
   * getContainer above and these getters return only required fields, so none of them yields null;
   * for example, getLoopbackSwitch returns audioloopSwitch and getNameContainer returns
   * songRequestContainer.
   */
  @NonNull public SingaButtonView getActionButton() { return startSingingOrRequestButton; }
  @NonNull public LinearLayout getNameContainer() { return songRequestContainer; }
  @NonNull public View getLocalOptions() { return togglesContainer; }
  @NonNull public SwitchCompat getLoopbackSwitch() { return audioloopSwitch; }
  @NonNull public PitchControlBinding getPitch() { return seekbarInclude; }
  @NonNull public ConstraintLayout getVocalsRow() { return vocalsLayout; }
}
