/*
 * Serializes quick commands to a JSON array and stores the text in the DataStore through
 * SetQuickCommands.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetQuickCommands
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.QuickCommand
import kotlinx.serialization.builtins.ListSerializer

class SaveQuickCommandsJob(private val owner: AppRepository, private val commands: List<QuickCommand>) {
    suspend fun run() {
        // On an encoding exception the stack trace is printed and "[]" is written, which replaces
        // the earlier commands.
        val serialized = try { IrConfigCodec.json.encodeToString(ListSerializer(QuickCommand.serializer()), commands) } catch (e: Exception) { e.printStackTrace(); "[]" }
        owner.settingsStore.context.dataStore.edit(SetQuickCommands(serialized, null))
    }
}
