/*
 * Encodes MicParams to JSON with IrConfigCodec's shared Json instance, then stores that text
 * through DataStore's edit using a SetStringPrefThree transform.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetStringPrefThree
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.MicParams

class MicParamsWriter(private val repo: AppRepository, private val params: MicParams) {
    suspend fun write() {
        val json = try {
            IrConfigCodec.json.encodeToString(MicParams.serializer(), params)
        } catch (e: Exception) {
            // If encoding throws, the trace is printed and an empty string is still written, which
            // replaces the previously stored text.
            e.printStackTrace(); ""
        }
        repo.settingsStore.context.dataStore.edit(SetStringPrefThree(json, null))
    }
}
