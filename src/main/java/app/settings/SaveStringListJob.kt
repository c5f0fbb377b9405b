/*
 * Stores a list of strings as JSON in the DataStore through SetQuickCommandGroups.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetQuickCommandGroups
import app.data.IrConfigCodec
import kotlinx.serialization.encodeToString

class SaveStringListJob(private val owner: AppRepository, private val items: List<String>) {
    suspend fun run() {
        // The reified encodeToString picks the List<String> serializer, and a failure writes "[]".
        val serialized = try { IrConfigCodec.json.encodeToString(items) } catch (e: Exception) { e.printStackTrace(); "[]" }
        owner.settingsStore.context.dataStore.edit(SetQuickCommandGroups(serialized, null))
    }
}
