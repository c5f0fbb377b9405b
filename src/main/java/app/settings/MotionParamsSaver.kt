/*
 * Encodes MotionParams to JSON with the shared codec and writes that string through
 * SetMotionParamsPreference on the context-derived DataStore.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetMotionParamsPreference
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.MotionParams

class MotionParamsSaver(
    private val repository: SettingsRepository,
    private val params: MotionParams
) {
    suspend fun save() {
        // If encoding throws, the stack trace is printed and an empty string is still passed on to
        // the edit below.
        val raw = try {
            IrConfigCodec.json.encodeToString(MotionParams.serializer(), params)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val ds = dataStore(repository.store.context)
        ds.edit(SetMotionParamsPreference(raw))
    }
}
