/*
 * Keeps gatekeeper lists per app id in concurrent maps; saving replaces an app's whole set, and a
 * read returns a new list copied from it.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    // Map of Map's.. first by app id, then gatekeeper name
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null when nothing was saved for appId, but an empty list when an empty list was
     * saved.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gates: Map<String, GateKeeper>? = gateKeepersByAppId[appId]

        return if (gates != null) {
            val gateList = ArrayList<GateKeeper>(gates.size)

            for ((_, value) in gates) {
                gateList.add(value)
            }

            gateList
        } else {
            null
        }
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gates = ConcurrentHashMap<String, GateKeeper>()

        for (gateKeeper in gateKeeperList) {
            // Entries are keyed by name, so a later entry with a duplicate name replaces the
            // earlier one.
            gates[gateKeeper.name] = gateKeeper
        }

        gateKeepersByAppId[appId] = gates
    }

}
