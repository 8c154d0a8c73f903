/*
 * Contract for a view fragment: attaching, clearing, title, mode, visibility, enabled and loading
 * state, a listener taken from a BrivaVio value, and starting a game. DefaultCalls allows
 * startGame's recording flag to be omitted.
 */
package com.jallevio.client.ui.viewfragments;

import android.content.Context;

import app.model.BrivaVio;

public interface ViewFragmentContract {
  abstract class DefaultCalls {
      /**
       * When bit 0 of $mask is set, recording is forced to false, so mask 1 calls
       * startGame(false). Any non-null $handler throws UnsupportedOperationException.
       */
      public static void startGame(ViewFragmentContract $this, boolean recording, int $mask, Object $handler) {
          if ($handler != null) {
              throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startGame");
          }
          if (($mask & 1) != 0) {
              recording = false;
          }
          $this.startGame(recording);
      }
  }
  
  void clear();
  void attach(Context context);
  void setTitle(String str);
  void setMode(int mode);  
  void setVisible(boolean visible); 
  void setEnabled(boolean enabled);
  void setListener(BrivaVio variant);  
  void setLoading(boolean loading);  
  void startGame(boolean recording);  
}
