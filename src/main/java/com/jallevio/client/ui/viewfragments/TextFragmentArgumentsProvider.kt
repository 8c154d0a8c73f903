/*
 * Supplies the fragment's argument Bundle to the lazy navigation-args reader and throws
 * IllegalStateException when the fragment has no arguments.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class TextFragmentArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val bundle = fragment.arguments
        if (bundle != null) return bundle
        throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
