/*
 * Serializes filter groups to a JSON array and stores it in the app DataStore through
 * SetFilterGroups.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetFilterGroups
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.FilterGroup
import kotlinx.serialization.builtins.ListSerializer

class SaveFilterGroupsJob(private val owner: AppRepository, private val groups: List<FilterGroup>) {
    suspend fun run() {
        // If encoding throws, the stored value becomes an empty list rather than keeping the old
        // one.
        val serialized = try { IrConfigCodec.json.encodeToString(ListSerializer(FilterGroup.serializer()), groups) } catch (e: Exception) { e.printStackTrace(); "[]" }
        owner.settingsStore.context.dataStore.edit(SetFilterGroups(serialized, null))
    }
}
