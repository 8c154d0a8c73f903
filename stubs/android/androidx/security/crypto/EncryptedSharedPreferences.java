// Stand-in for security-crypto's EncryptedSharedPreferences: no AndroidKeyStore under Robolectric, so the plain SharedPreferences file of that name, unencrypted.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedSharedPreferences {
  public enum PrefKeyEncryptionScheme { AES256_SIV }

  public enum PrefValueEncryptionScheme { AES256_GCM }

  private EncryptedSharedPreferences() {}

  public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
      PrefKeyEncryptionScheme prefKeyEncryptionScheme, PrefValueEncryptionScheme prefValueEncryptionScheme)
      throws GeneralSecurityException, IOException {
    // The master key and both schemes are ignored.
    return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
  }
}
