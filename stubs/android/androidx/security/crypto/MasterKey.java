// Stand-in for security-crypto's MasterKey: no AndroidKeyStore under Robolectric, so a key that names its scheme and holds no secret.
package androidx.security.crypto;

import android.content.Context;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class MasterKey {
  public enum KeyScheme { AES256_GCM }

  private MasterKey() {}

  public static final class Builder {
    public Builder(Context context) {}

    /**
     * Ignored: the built key records no scheme.
     */
    public Builder setKeyScheme(KeyScheme keyScheme) { return this; }

    public MasterKey build() throws GeneralSecurityException, IOException { return new MasterKey(); }
  }
}
