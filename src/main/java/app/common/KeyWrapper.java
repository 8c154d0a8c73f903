/*
 * Wraps and unwraps AES secret keys with an RSA key pair kept in the Android key store under a
 * caller-given alias. The constructor loads the pair, first generating it if the alias is absent,
 * and keeps both halves with one shared cipher. wrapKey encrypts with the public half and
 * unwrapKey decrypts with the private half, so bytes wrapped by one instance unwrap on any
 * instance built with the same alias. deleteKey removes the alias from the store but leaves an
 * existing instance's pair in its fields.
 */
package app.common;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 * Encrypts/decrypts key material using the RSA algorithm. The key pair is
 * generated with the Android key store and persists across application
 * restarts.
 */
public class KeyWrapper {

  private final KeyPair keyPair;

  /**
   * Each wrap or unwrap re-initialises this one cipher, so those calls must not overlap on one
   * instance.
   */
  private final Cipher cipher;

  public KeyWrapper(Context context, String alias)
      throws CertificateException,
      InvalidAlgorithmParameterException,
      NoSuchAlgorithmException, IOException, NoSuchProviderException,
      NoSuchPaddingException,
      KeyStoreException, UnrecoverableEntryException {
    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        /*
         * If needed generate a key pair and store it in the key store.
         */
    KeyStore keyStore =
        KeyStore.getInstance("AndroidKeyStore");
    // The Android key store takes no input stream, but it still has to be loaded before any
    // lookup.
    keyStore.load(null);
    if (!keyStore.containsAlias(alias)) {
      createKey(context, alias);
    }

    // The entry is read with no protection parameter and is cast to a private-key entry, which an
    // RSA pair generated here is.
    KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
    PublicKey publicKey = entry.getCertificate().getPublicKey();
    PrivateKey privateKey = entry.getPrivateKey();

    keyPair = new KeyPair(publicKey, privateKey);
  }

  public void deleteKey(String alias)
      throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
    KeyStore keyStore =
        KeyStore.getInstance("AndroidKeyStore");
    keyStore.load(null);
    // A missing alias makes this a no-op rather than an error.
    if (keyStore.containsAlias(alias)) {
      keyStore.deleteEntry(alias);
    }
  }

  private static void createKey(Context context, String alias)
      throws InvalidAlgorithmParameterException,
      NoSuchAlgorithmException, NoSuchProviderException {
        /*
         * Generate a key pair for encryption
         */
    Calendar start = new GregorianCalendar();
    Calendar end = new GregorianCalendar();
    // The self-signed certificate runs from creation time to 100 years later.
    end.add(Calendar.YEAR, 100);

    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
        .setAlias(alias)
        .setSubject(new X500Principal("CN=" + alias))
        .setSerialNumber(BigInteger.ONE)
        .setStartDate(start.getTime())
        .setEndDate(end.getTime())
        .build();
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
    generator.initialize(spec);

    // The returned pair is discarded: generation stores it under the alias, and the constructor
    // reads it back from the store.
    generator.generateKeyPair();
  }

  public byte[] wrapKey(SecretKey key)
      throws InvalidKeyException, IllegalBlockSizeException {
    cipher.init(Cipher.WRAP_MODE, keyPair.getPublic());
    return cipher.wrap(key);
  }

  public SecretKey unwrapKey(byte[] key)
      throws InvalidKeyException, NoSuchAlgorithmException {
    cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
    // The unwrapped bytes are always rebuilt as an AES key, whatever key type was wrapped.
    return (SecretKey) cipher.unwrap(key, "AES", Cipher.SECRET_KEY);
  }

}
