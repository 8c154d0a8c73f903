/*
 * Switches the variant, sets count-in, live mic, vocals and pitch, rates a variant and applies the
 * settings.
 */
package app.brivavio;

import app.model.BrivaVio;

/** What the song settings dialog asks of its view model: change, rate and set up the variant. */
public interface VariantActions {
  void changeVariant(BrivaVio variant);
  void setCountIn(boolean countIn);
  void setLiveMic(boolean enabled);
  void setVocal(boolean enabled);
  void setPitch(int pitch);
  void rateVariant(BrivaVio variant, int rating);
  void applyVariantSettings(boolean fromUser);
}
