/*
 * Rebuilds the versions dialog's arguments from a navigation Bundle.
 */
package variantsdialog

import android.os.Bundle
import androidx.navigation.NavArgs

/** The versions dialog's arguments: the variant sung now and where the dialog was opened from (a PlaybackSource name). */
data class VariantsDialogArgs(val variantId: Int, val source: String) : NavArgs {
    companion object {
        /**
         * JvmStatic makes fromBundle static, as the navArgs delegate needs to find it by
         * reflection; a missing variantId reads as 0, a missing source as DEFAULT.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VariantsDialogArgs(bundle.getInt("variantId"), bundle.getString("source") ?: "DEFAULT")
    }
}
