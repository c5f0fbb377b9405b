/*
 * Turns a navigation controller's state into a Bundle under the keys shown: back-stack entries,
 * saved back-stack ids per destination, saved entry states per id, and the deep-link-handled flag.
 * Each section is written only when it has data, and the Bundle is created by the first section
 * that needs one, so a controller with nothing to save yields null.
 */
package app.gateway.ui

import android.os.Bundle
import android.os.Parcelable
import kotlin.jvm.internal.Lambda

class NavStateSaver(arity: Int) : Lambda<Bundle?>(arity), (r0.c_2, m3.b0_2) -> Bundle? {

    override fun invoke(saverScope: r0.c_2, controller: m3.b0_2): Bundle? {
        val navigatorNames = ArrayList<String>()
        val navigatorState = Bundle()
        // Navigators add no state of their own, so the names list stays empty.
        for (entry in controller.v.a.toMap().entries) {
            // The loop only casts each navigator entry; a key that is not a String or a value that
            // is not an m3.i0_2 throws ClassCastException.
            entry.key as String
            entry.value as m3.i0_2
        }
        var savedState: Bundle?
        if (navigatorNames.isNotEmpty()) {
            savedState = Bundle()
            navigatorState.putStringArrayList("android-support-nav:controller:navigatorState:names", navigatorNames)
            savedState.putBundle("android-support-nav:controller:navigatorState", navigatorState)
        } else {
            savedState = null
        }
        val backQueue = controller.g
        if (!backQueue.isEmpty()) {
            if (savedState == null) {
                savedState = Bundle()
            }
            val entries = arrayOfNulls<Parcelable>(backQueue.size)
            var index = 0
            for (entry in backQueue) {
                // Entries are wrapped with m3.j_2 in the queue's iteration order.
                entries[index] = m3.j_2(entry)
                index++
            }
            savedState.putParcelableArray("android-support-nav:controller:backStack", entries)
        }
        val backStackMap = controller.m
        if (!backStackMap.isEmpty()) {
            if (savedState == null) {
                savedState = Bundle()
            }
            val destIds = IntArray(backStackMap.size)
            val backStackIds = ArrayList<String>()
            var index = 0
            // destIds and backStackIds stay parallel: a map of 5 to "a" and 7 to "b" gives [5, 7]
            // and ["a", "b"], in the map's iteration order.
            for ((destId, backStackId) in backStackMap) {
                destIds[index] = destId
                backStackIds.add(backStackId)
                index++
            }
            savedState.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
            savedState.putStringArrayList("android-support-nav:controller:backStackIds", backStackIds)
        }
        val backStackStates = controller.n
        if (!backStackStates.isEmpty()) {
            if (savedState == null) {
                savedState = Bundle()
            }
            val stateIds = ArrayList<String>()
            for ((id, states) in backStackStates) {
                stateIds.add(id)
                val parcelables = arrayOfNulls<Parcelable>(states.size)
                states.forEachIndexed { index, entryState ->
                    parcelables[index] = entryState
                }
                // Each id's states go under a key ending in that id, and the id list written after
                // the loop lets a reader find those keys.
                savedState.putParcelableArray("android-support-nav:controller:backStackStates:$id", parcelables)
            }
            savedState.putStringArrayList("android-support-nav:controller:backStackStates", stateIds)
        }
        // The flag is written only when true, so an absent key means false.
        if (controller.f) {
            if (savedState == null) {
                savedState = Bundle()
            }
            savedState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.f)
        }
        return savedState
    }

    companion object {
        @JvmField
        val INSTANCE = NavStateSaver(2)
    }
}
