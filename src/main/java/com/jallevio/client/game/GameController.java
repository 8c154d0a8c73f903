/*
 * Contract for the game screen's controller, covering attaching to a song file, the game's
 * lifecycle, visibility, mute, speed, level, pause state and a callback. DefaultCalls lets callers
 * invoke stopGame and togglePlayback with their boolean argument left out.
 */
package com.jallevio.client.game;

import android.content.Context;

import app.player.PitchDirection;
import app.player.SongFile;

public interface GameController {
  abstract class DefaultCalls {
      /**
       * Bit 0 of $mask marks the argument as omitted, and it then becomes false; for example
       * stopGame(c, true, 1, null) calls c.stopGame(false). A non-null $handler is refused with
       * UnsupportedOperationException.
       */
      public static void stopGame(GameController $this, boolean startNewSong, int $mask, Object $handler) {
          if ($handler != null) {
              throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopGame");
          }
          if (($mask & 1) != 0) {
              startNewSong = false;
          }
          $this.stopGame(startNewSong);
      }
      /**
       * Follows the same mask rule as stopGame: mask 1 gives togglePlayback(false), mask 0 passes
       * pause through unchanged.
       */
      public static void togglePlayback(GameController $this, boolean pause, int $mask, Object $handler) {
        if ($handler != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: togglePlayback");
        }
        if (($mask & 1) != 0) {
          pause = false;
        }
        $this.togglePlayback(pause);
      }
  }
  void release();
  void attach(Context context, SongFile songFile);
  void start();
  void reset();
  void finish();
  void stopGame(boolean startNewSong);
  void onResume();
  void show();
  void hide();
  void setMuted(boolean muted);
  void setSpeed(int speed);
  void togglePlayback(boolean pause);
  void onPause();
  void setLevel(int level);
  void setCallback(PitchDirection cb);
}
