/*
 * Up-navigation fallback that always returns false, reporting the press as unhandled.
 */
package com.jallevio.client.ui.viewfragments

object TextFragmentFalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
