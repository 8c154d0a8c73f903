/*
 * Decrypts hex-encoded AES ciphertext with one app-wide key, which is created once, wrapped by
 * KeyWrapper under a fixed alias and stored as a file in the app's files directory. decrypt turns
 * the hex into bytes, gets the key through loadOrCreateKey and runs AES in CBC mode with PKCS5
 * padding. Any failure is reported to Sentry and comes back as null.
 */
package app.common

import com.jallevio.client.SingaApplication
import io.sentry.Sentry
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SecretCipher {

    @Throws(Exception::class)
    private fun generateSecretKey(): SecretKey {
        val random = SecureRandom()
        val keyGenerator = KeyGenerator.getInstance("AES")
        // Generates a 128-bit AES key; only its wrapped form is ever written to disk.
        keyGenerator.init(128, random)
        return keyGenerator.generateKey()
    }

    /**
     * A new key is created and stored only when the key file is absent. Later calls read and
     * unwrap the same file, so decryption keeps using one key until the cleanup below deletes it.
     */
    @Throws(Exception::class)
    private fun loadOrCreateKey(): SecretKey {

        val context = SingaApplication.instance

        val filename = "singa.key"
        val alias = "singaKey"
        val file = File(context.filesDir, filename)

        try {

            val wrapper = KeyWrapper(context, alias)

            if (!file.exists()) {
                val secretKey = generateSecretKey()
                val wrappedKey = wrapper.wrapKey(secretKey)
                val outputStream = FileOutputStream(file)
                outputStream.use { it.write(wrappedKey) }
            }

            val inputStream = FileInputStream(file)
            val wrappedKey = inputStream.use { fis -> fis.readBytes() }
            // If unwrapKey returns null, the !! throws a NullPointerException, which is not a
            // GeneralSecurityException, so the cleanup below does not run.
            return wrapper.unwrapKey(wrappedKey)!!

        } catch (e: GeneralSecurityException) {

            // Drop the stored key from disk and keystore so the next call creates a new one
            if (file.exists()) file.delete()
            KeyWrapper(context, alias).deleteKey(alias)
            throw e

        }
    }

    private fun hexToBytes(hex: String): ByteArray {
        val len = hex.length
        val data = ByteArray(len / 2)

        var i = 0
        while (i < len) {
            // Each pair of hex digits makes one byte: "4f" gives (4 shl 4) + 15 = 79. An odd
            // length makes hex[i + 1] throw, and decrypt turns that into null.
            data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
            i += 2
        }

        return data
    }

    fun decrypt(raw: String?): String? {

        if (raw == null) return null

        try {

            val encrypted = hexToBytes(raw)
            val key = loadOrCreateKey()

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV is the same 16-byte array on every call, so the input must have been
            // encrypted with that IV.
            val ivSpec = IvParameterSpec(ByteArray(16))
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.encoded, "AES"), ivSpec)
            val decrypted = cipher.doFinal(encrypted)

            return String(decrypted, StandardCharsets.UTF_8)

        } catch (e: Exception) {
            Sentry.captureException(e)
            return null
        }
    }
}
