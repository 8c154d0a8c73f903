/*
 * Persists the user Session in encrypted preferences named SESSION_ENCRYPTED and migrates values
 * left in the plain "SESSION" preferences. For each field, loadSession prefers a value still in
 * the plain file: it copies that value into the encrypted file, removes it from the plain one and
 * uses it. Migration therefore happens lazily on the first load and then stops. saveSession writes
 * every field to the encrypted file, or clears both files when given null. Both methods open the
 * file with the same name, key and schemes, and must keep doing so, or neither can read what the
 * other wrote.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.jallevio.client.SingaApplication
import app.core2.Session
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Date

/**
 * A helper class for persisting the user Session across app launches
 */
class SessionStore @Throws(IOException::class, GeneralSecurityException::class) constructor() {

    /**
     * Built once in init and shared by every encrypted-preferences instance this store opens.
     */
    private val masterKey: MasterKey

    /** [SharedPreferences] used to save and load the user session (encrypted)*/
    private val tokenTypeKey = "TokenType" // String
    private val expiresInKey = "TokenExpiresIn" // Int
    private val expirationDateKey = "TokenExpirationDate" // Long
    private val accessTokenEncryptedKey = "AccessTokenEncrypted"
    private val refreshTokenEncryptedKey = "RefreshTokenEncrypted"
    private val scopeKey = "Scope"

    /** [SharedPreferences] used for backwards compatibility (legacy, unsecure) */
    private val accessTokenSecureKey = "AccessTokenSecure"
    private val refreshTokenSecureKey = "RefreshTokenSecure"
    private val accessTokenKey = "AccessToken"
    private val refreshTokenKey = "RefreshToken"

    /**
     * Building the master key can throw GeneralSecurityException or IOException, which the
     * constructor declares, so creating a SessionStore can fail.
     */
    init {
        masterKey = MasterKey.Builder(SingaApplication.instance)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    /**
     * Returns null if any of token type, access token, refresh token or scope is missing, or if
     * anything throws, including opening the encrypted file.
     */
    fun loadSession(): Session? {
        try {
            val securePreferences = EncryptedSharedPreferences.create(
                SingaApplication.instance,
                "SESSION_ENCRYPTED",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            val preferences =
                SingaApplication.instance.getSharedPreferences("SESSION", Context.MODE_PRIVATE)
            val tokenType: String?
            val expiresIn: Int
            val expirationDate: Date
            val accessToken: String?
            val refreshToken: String?
            val scope: String?

            // Post migration
            tokenType = if (preferences.contains(tokenTypeKey)) {
                val token = preferences.getString(tokenTypeKey, null)
                if (token != null) {
                    securePreferences.edit(commit = true) { putString(tokenTypeKey, token) }
                }
                // The plain key is removed even when its value was null, so the next load falls
                // through to the encrypted file.
                preferences.edit(commit = true) { remove(tokenTypeKey) }
                token
            } else {
                securePreferences.getString(tokenTypeKey, null)
            }

            // Post migration
            expiresIn = if (preferences.contains(expiresInKey)) {
                val expires = preferences.getInt(expiresInKey, 0)
                // Both edits commit synchronously, so the encrypted copy is written before the
                // plain key is removed; if the process dies in between, the next load simply
                // repeats the copy.
                securePreferences.edit(commit = true) { putInt(expiresInKey, expires) }
                preferences.edit(commit = true) { remove(expiresInKey) }
                expires
            } else {
                // A missing value reads as 0.
                securePreferences.getInt(expiresInKey, 0)
            }

            // Post migration
            expirationDate = if (preferences.contains(expirationDateKey)) {
                val expiration = preferences.getLong(expirationDateKey, 0L)
                securePreferences.edit(commit = true) { putLong(expirationDateKey, expiration) }
                preferences.edit(commit = true) { remove(expirationDateKey) }
                Date(expiration)
            } else {
                // A missing expiration yields Date(0), the epoch, rather than null.
                Date(securePreferences.getLong(expirationDateKey, 0L))
            }

            // Post migration
            scope = if (preferences.contains(scopeKey)) {
                val scopeValue = preferences.getString(scopeKey, null)
                if (scopeValue != null) {
                    securePreferences.edit(commit = true) { putString(scopeKey, scopeValue) }
                }
                preferences.edit(commit = true) { remove(scopeKey) }
                scopeValue
            } else {
                securePreferences.getString(scopeKey, null)
            }

            // The plain legacy key is checked before the cipher-protected one. Each branch removes
            // only its own key, and both migrate into AccessTokenEncrypted.
            accessToken = if (preferences.contains(accessTokenKey)) {
                // Legacy access token
                val legacyAccessToken = preferences.getString(accessTokenKey, null)
                if (legacyAccessToken != null) {
                    securePreferences.edit(commit = true) {
                        putString(accessTokenEncryptedKey, legacyAccessToken)
                    }
                }
                preferences.edit(commit = true) { remove(accessTokenKey) }
                legacyAccessToken
            } else if (preferences.contains(accessTokenSecureKey)) {
                // Legacy encrypted access token
                val aesAccessToken =
                    SecretCipher.decrypt(preferences.getString(accessTokenSecureKey, null))
                // If decryption yields null, nothing is copied, but the legacy key is still
                // removed below, so that token is lost.
                if (aesAccessToken != null) {
                    securePreferences.edit(commit = true) {
                        putString(accessTokenEncryptedKey, aesAccessToken)
                    }
                }
                preferences.edit(commit = true) { remove(accessTokenSecureKey) }
                aesAccessToken
            } else {
                // Current access token
                securePreferences.getString(accessTokenEncryptedKey, null)
            }

            refreshToken = if (preferences.contains(refreshTokenKey)) {
                // Legacy refresh token
                val legacyRefreshToken = preferences.getString(refreshTokenKey, null)
                if (legacyRefreshToken != null) {
                    securePreferences.edit(commit = true) {
                        putString(refreshTokenEncryptedKey, legacyRefreshToken)
                    }
                }
                preferences.edit(commit = true) { remove(refreshTokenKey) }
                legacyRefreshToken
            } else if (preferences.contains(refreshTokenSecureKey)) {
                // Legacy encrypted refresh token
                val aesRefreshToken =
                    SecretCipher.decrypt(preferences.getString(refreshTokenSecureKey, null))
                if (aesRefreshToken != null) {
                    securePreferences.edit(commit = true) {
                        putString(refreshTokenEncryptedKey, aesRefreshToken)
                    }
                }
                preferences.edit(commit = true) { remove(refreshTokenSecureKey) }
                aesRefreshToken
            } else {
                // Current refresh token
                securePreferences.getString(refreshTokenEncryptedKey, null)
            }

            // Only the four strings gate the result, because expiresIn and expirationDate always
            // have defaults.
            if (accessToken != null && tokenType != null && refreshToken != null && scope != null) {
                return Session(
                    accessToken = accessToken,
                    tokenType = tokenType,
                    expiresIn = expiresIn,
                    expirationDate = expirationDate,
                    refreshToken = refreshToken,
                    scope = scope
                )
            }
        } catch (e: Exception) {
            // A session that cannot be read is treated as no session
        }
        return null
    }

    /**
     * Unlike loadSession, this has no try, so a failure to open or write the encrypted file
     * reaches the caller.
     */
    fun saveSession(session: Session?) {
        val securePreferences = EncryptedSharedPreferences.create(
            SingaApplication.instance,
            "SESSION_ENCRYPTED",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        if (session != null) {
            val accessToken = session.accessToken
            val refreshToken = session.refreshToken
            val scope = session.scope
            val expiration = session.expirationDate?.time
            // When the session has no expiration date, the expiration key is not touched, so a
            // previously saved expiration stays stored and is read back by loadSession.
            if (expiration != null) {
                securePreferences.edit(commit = true) {
                    putString(tokenTypeKey, session.tokenType)
                    putString(accessTokenEncryptedKey, accessToken)
                    putInt(expiresInKey, session.expiresIn)
                    putLong(expirationDateKey, expiration)
                    putString(refreshTokenEncryptedKey, refreshToken)
                    putString(scopeKey, scope)
                }
            } else {
                securePreferences.edit(commit = true) {
                    putString(tokenTypeKey, session.tokenType)
                    putString(accessTokenEncryptedKey, accessToken)
                    putInt(expiresInKey, session.expiresIn)
                    putString(refreshTokenEncryptedKey, refreshToken)
                    putString(scopeKey, scope)
                }
            }
        } else {
            // A null session means signing out: both the encrypted and the plain files are
            // cleared, so a later load has nothing to migrate and returns null.
            securePreferences.edit(commit = true) { clear() }
            val preferences = SingaApplication.instance.getSharedPreferences("SESSION", Context.MODE_PRIVATE)
            preferences.edit(commit = true) { clear() }
        }
    }
}
