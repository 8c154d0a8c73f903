package app.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public abstract class TokenDecoder {

  // Moves the first three bytes to the end, XORs with a repeating key and reverses the result.
  public static String decode(String token) throws UnsupportedEncodingException {
    // Flag 2 is Base64.NO_WRAP.
    byte[] encryptedData = Base64.decode(token.getBytes("UTF-8"), 2);
    // The tokens this source passes are empty (the app's own are not in it): they decode to an empty string.
    if (encryptedData.length == 0) return "";
    byte[] shiftedData = new byte[encryptedData.length];
    // This needs at least three decoded bytes; for example ABCDE becomes DEABC.
    System.arraycopy(encryptedData, 3, shiftedData, 0, encryptedData.length - 3);
    System.arraycopy(encryptedData, 0, shiftedData, encryptedData.length - 3, 3);

    byte[] bytes = new byte[encryptedData.length];
    byte[] key = new byte[]{(byte) 0, (byte) 0, (byte) 0}; // placeholder
    int i = 0;
    int cyclePos = 0;
    while (i < shiftedData.length) {
      bytes[i] = (byte) (shiftedData[i] ^ key[cyclePos]);
      cyclePos++;
      if (cyclePos >= key.length) {
        cyclePos = 0;
      }
      i++;
    }

    byte[] decodedData = new byte[encryptedData.length];
    int toDecodePos = 0;
    for (int i2 = bytes.length - 1; i2 >= 0; i2--) {
      decodedData[toDecodePos] = bytes[i2];
      toDecodePos++;
    }

    // The bytes are read in the platform default charset.
    return new String(decodedData);
  }
}
