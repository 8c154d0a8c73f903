/*
 * Rebuilds the typed arguments of a premium-offer dialog from a navigation Bundle. The data class
 * holds eight values, and fromBundle reads each key in turn. It fails fast with
 * IllegalArgumentException on the first missing required key or on a null string. Only
 * isUserRegistering falls back to a default, so callers must supply the other seven keys.
 */
package app.brivavio

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Implements NavArgs so the navigation library can hand these values to the destination; as a data
 * class it gets value equality and copy() over all eight fields.
 */
data class GetPremiumDialogFragmentArgs(
        val title: String,
        val ingress: String,
        val hasTrial: Boolean,
        val isQueue: Boolean,
        val isUserSinging: Boolean,
        val songId: Int,
        val variantId: Int,
        val isUserRegistering: Boolean
) : NavArgs {
    companion object {
        /**
         * Keys are checked in declaration order, so a Bundle lacking both title and songId reports
         * title; the annotation also makes this callable from Java as a static method.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetPremiumDialogFragmentArgs {
            // Sets the class loader before any read so the Bundle unmarshals its contents with
            // this app's classes.
            bundle.classLoader = GetPremiumDialogFragmentArgs::class.java.classLoader
            val __title: String
            if (bundle.containsKey("title")) {
                // containsKey alone is not enough for strings: a key that is present with a null
                // value, such as putString("title", null), still throws here.
                __title = bundle.getString("title")
                        ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __ingress: String
            if (bundle.containsKey("ingress")) {
                __ingress = bundle.getString("ingress")
                        ?: throw IllegalArgumentException("Argument \"ingress\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ingress\" is missing and does not have an android:defaultValue")
            }
            val __hasTrial: Boolean
            if (bundle.containsKey("hasTrial")) {
                // Primitive reads need only the presence check, because a Boolean or Int read has
                // no null case.
                __hasTrial = bundle.getBoolean("hasTrial")
            } else {
                throw IllegalArgumentException("Required argument \"hasTrial\" is missing and does not have an android:defaultValue")
            }
            val __isQueue: Boolean
            if (bundle.containsKey("isQueue")) {
                __isQueue = bundle.getBoolean("isQueue")
            } else {
                throw IllegalArgumentException("Required argument \"isQueue\" is missing and does not have an android:defaultValue")
            }
            val __isUserSinging: Boolean
            if (bundle.containsKey("isUserSinging")) {
                __isUserSinging = bundle.getBoolean("isUserSinging")
            } else {
                throw IllegalArgumentException("Required argument \"isUserSinging\" is missing and does not have an android:defaultValue")
            }
            val __songId: Int
            if (bundle.containsKey("songId")) {
                __songId = bundle.getInt("songId")
            } else {
                throw IllegalArgumentException("Required argument \"songId\" is missing and does not have an android:defaultValue")
            }
            val __variantId: Int
            if (bundle.containsKey("variantId")) {
                __variantId = bundle.getInt("variantId")
            } else {
                throw IllegalArgumentException("Required argument \"variantId\" is missing and does not have an android:defaultValue")
            }
            val __isUserRegistering: Boolean
            if (bundle.containsKey("isUserRegistering")) {
                __isUserRegistering = bundle.getBoolean("isUserRegistering")
            } else {
                // The one optional argument: when the key is absent it is false.
                __isUserRegistering = false
            }
            return GetPremiumDialogFragmentArgs(__title, __ingress, __hasTrial, __isQueue, __isUserSinging, __songId, __variantId, __isUserRegistering)
        }
    }
}
