// Stand-in for the Facebook SDK's CallbackManager: takes activity results; the stand-in LoginManager answers without one.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  class Factory {
    public static CallbackManager create() {
      // Always false: no result is ever handled.
      return (requestCode, resultCode, data) -> false;
    }
  }
}
