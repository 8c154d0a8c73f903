/*
 * Turns a subclass-supplied flow of stored queue rows into BankEntry lists and writes entry lists
 * back. getFlow wraps the raw flow so each emission is built into BankEntry objects and passed
 * through ResultFilter.clearIfStale. update stores the entries, then their images, then their
 * moods. Any item whose insert returns -1 goes to addPending (entries) or edit (moods).
 */
package app.model

import app.flow.PendingItemSync
import app.model.ImageBankItem.BankEntry
import app.model.ImageBankItem.EntryWithRelations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A QueueSource is responsible for managing data access around the queue, mapping that
 * data to data model objects, and resolving mismatched data
 */
abstract class QueueSource : PendingItemSync() {
    abstract fun getSourceFlow(id: Int): Flow<List<EntryWithRelations>>

    /**
     * Each call builds a new MappingFlow; nothing is queried until it is collected.
     */
    fun getFlow(id: Int): Flow<List<BankEntry>> {
        return MappingFlow(getSourceFlow(id))
    }

    abstract suspend fun insertEntries(entries: List<BankEntry>): List<Long>

    abstract suspend fun insertMoods(moods: List<BankEntry.Mood>): List<Long>

    // Entries whose insert returned -1 are handed on to addPending
    open suspend fun addRequested(entries: List<BankEntry>) {
        val ids = insertEntries(entries)
        // ids is matched to entries by position: ids [3, -1, 7] selects only entries[1].
        val conflicting = ids.indices.mapNotNull { index -> if (ids[index] == -1L) entries[index] else null }
        // With no -1 results, addPending is not called at all.
        if (conflicting.isEmpty()) return
        addPending(conflicting)
    }

    // Moods whose insert returned -1 are handed on to edit
    open suspend fun updateSessions(moods: List<BankEntry.Mood>) {
        val ids = insertMoods(moods)
        val conflicting = ids.indices.mapNotNull { index -> if (ids[index] == -1L) moods[index] else null }
        if (conflicting.isEmpty()) return
        edit(conflicting)
    }

    abstract suspend fun edit()

    /**
     * The steps run in order: entries, then all entries' images flattened into one list for
     * imageDao.syncItems, then all their moods.
     */
    open suspend fun update(imageDao: ImageDaoBase, entries: List<BankEntry>) {
        addRequested(entries)

        val images = entries.flatMap(BankEntry::image)
        imageDao.syncItems(images)

        val moods = entries.flatMap(BankEntry::moods)
        updateSessions(moods)
    }

    abstract suspend fun addPending(entries: List<BankEntry>)

    abstract suspend fun edit(moods: List<BankEntry.Mood>)

    /**
     * Each collect starts a fresh collection of source and maps every list it emits.
     */
    protected class MappingFlow(private val source: Flow<List<EntryWithRelations>>) :
        Flow<List<BankEntry>> {
        private class MappingCollector(private val collector: FlowCollector<List<BankEntry>>) :
            FlowCollector<List<EntryWithRelations>> {
            override suspend fun emit(value: List<EntryWithRelations>) {
                // Every row is built into a BankEntry, and the whole list goes through
                // ResultFilter.clearIfStale before it reaches the downstream collector.
                val entries = value.map(EntryWithRelations::build)
                val r = ResultFilter.clearIfStale(entries)
                collector.emit(r)
            }
        }

        override suspend fun collect(collector: FlowCollector<List<BankEntry>>) {
            source.collect(MappingCollector(collector))
        }
    }
}
