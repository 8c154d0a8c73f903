package app.sync

import app.core2.DataRepository
import com.jallevio.sdk.networking.models.VariantPreferences

/** Makes [variantId] the version its song is sung in, keeping the variant's stored track, tempo and pitch. */
fun DataRepository.chooseVariant(variantId: Int) = tags.value.find { it?.variant == variantId }.let { preferences ->
    toVariantRepository().updateVariantPreferences(
        variantId, true,
        preferences?.track ?: VariantPreferences.TrackVersion.INSTRUMENTAL,
        preferences?.tempo ?: 0,
        preferences?.pitch ?: 0
    )
}
