/*
 * Applies a nullable flag to the adapter's empty state, then copies the same flag into the shared
 * artist id reference.
 */
package com.jallevio.client.ui.viewfragments

import app.common.ArtistIdRef

class EmptyStateToggleHandler(
    private val adapter: SearchFragment.SearchSectionAdapter,
    private val artistIdRef: ArtistIdRef
) : (Boolean?) -> Unit {

    override fun invoke(enabled: Boolean?) = handleToggle(enabled)

    private fun handleToggle(enabled: Boolean?) {
        adapter.updateEmptyState(enabled)
        // A null flag still reaches the adapter above, then throws here, leaving the reference's
        // value unchanged.
        artistIdRef.value = enabled!!
    }
}
