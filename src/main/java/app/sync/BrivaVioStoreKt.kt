/*
 * Creates a BrivaVioStore from a song list repository's store, so both use the same underlying
 * data.
 */
package app.sync

fun SongListRepository.createBrivaVioStore(): BrivaVioStore {
    return BrivaVioStore(hybridStore)
}
