/*
 * Binds a two-tab panel: a settings tab and a versions tab, each with a button, a label and an
 * underline view, plus a guideline and two included sections wrapped by SongSettingsBinding and
 * ProgressRecyclerBinding. There is no inflate method, so callers must already hold the view tree
 * and pass its root to bind. bind checks nine ids in a fixed order and throws on the first missing
 * one. The getters at the end return the same objects as the public fields under the names callers
 * use; for example, getVariantsTab returns versionsButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

public final class SettingsPanelBinding {
  /**
   * The same instance as baseLayout; both come from the one cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsButton;

  @NonNull
  public final LinearLayout versionsButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SingaTextView chooseVersionText;

  @NonNull
  public final SingaTextView settingsText;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final View settingsUnderline;

  /**
   * Nested bindings for the two included sections; their own children are checked in their bind
   * methods, not here.
   */
  @NonNull
  public final SongSettingsBinding songSettings;

  @NonNull
  public final ProgressRecyclerBinding variants;

  @NonNull
  public final View versionsUnderline;

  private SettingsPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout settingsButton,
      @NonNull LinearLayout versionsButton, @NonNull Guideline guideline,
      @NonNull SingaTextView chooseVersionText, @NonNull SingaTextView settingsText,
      @NonNull LinearLayout baseLayout, @NonNull View settingsUnderline,
      @NonNull SongSettingsBinding songSettings, @NonNull ProgressRecyclerBinding variants,
      @NonNull View versionsUnderline) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.versionsButton = versionsButton;
    this.guideline = guideline;
    this.chooseVersionText = chooseVersionText;
    this.settingsText = settingsText;
    this.baseLayout = baseLayout;
    this.settingsUnderline = settingsUnderline;
    this.songSettings = songSettings;
    this.variants = variants;
    this.versionsUnderline = versionsUnderline;
  }

  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.btSettings;
      LinearLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = ViewIds.btVersions;
      LinearLayout versionsButton = ViewBindings.findChildViewById(rootView, id);
      if (versionsButton == null) {
        break missingId;
      }

      id = ViewIds.guideline2;
      // The field guideline is looked up under ViewIds.guideline2, and getTabGuideline hands it
      // out.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.txtChooseVersion;
      SingaTextView chooseVersionText = ViewBindings.findChildViewById(rootView, id);
      if (chooseVersionText == null) {
        break missingId;
      }

      id = ViewIds.txtSettings;
      SingaTextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException after the five checks above but before the underline and include checks
      // run.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = ViewIds.viewSettingsUnderline;
      View settingsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (settingsUnderline == null) {
        break missingId;
      }

      id = ViewIds.viewSongSettings;
      View viewSongSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSongSettings == null) {
        break missingId;
      }
      // Only the include's root was checked above; SongSettingsBinding.bind applies its own
      // required and optional checks to its children.
      SongSettingsBinding songSettings = SongSettingsBinding.bind(viewSongSettings);

      id = ViewIds.viewVariants;
      View viewVariants = ViewBindings.findChildViewById(rootView, id);
      if (viewVariants == null) {
        break missingId;
      }
      ProgressRecyclerBinding variants = ProgressRecyclerBinding.bind(viewVariants);

      id = ViewIds.viewVersionsUnderline;
      View versionsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (versionsUnderline == null) {
        break missingId;
      }

      // baseLayout is passed twice, as the root and as the baseLayout field, so both refer to the
      // same view.
      return new SettingsPanelBinding(baseLayout, settingsButton, versionsButton,
          guideline, chooseVersionText, settingsText, baseLayout, settingsUnderline, songSettings,
          variants, versionsUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views under the names the song screen reads them by.
  @NonNull public SongSettingsBinding getSettings() { return songSettings; }
  /**
   * In these names, "variants" maps to the versions tab: getVariantsTab, getVariantsIndicator and
   * getVariantsTabLabel return versionsButton, versionsUnderline and chooseVersionText.
   */
  @NonNull public LinearLayout getVariantsTab() { return versionsButton; }
  @NonNull public LinearLayout getSettingsTab() { return settingsButton; }
  @NonNull public Guideline getTabGuideline() { return guideline; }
  @NonNull public View getVariantsIndicator() { return versionsUnderline; }
  @NonNull public View getSettingsIndicator() { return settingsUnderline; }
  @NonNull public SingaTextView getVariantsTabLabel() { return chooseVersionText; }
  @NonNull public SingaTextView getSettingsTabLabel() { return settingsText; }
}
