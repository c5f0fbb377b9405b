/*
 * Encodes the given CameraParams to JSON with the shared IrConfigCodec instance, then writes that
 * text into the preferences DataStore through the SetCameraParams transform.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetCameraParams
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.CameraParams

class SaveCameraParams(private val repository: SettingsRepository, private val params: CameraParams) {
    suspend fun save() {
        val store = repository.store
        // Params that fail to encode are stored as an empty string
        val json = try {
            IrConfigCodec.json.encodeToString(CameraParams.serializer(), params)
        } catch (e: Exception) {
            // The exception is printed and not rethrown, so save() still goes on to write.
            e.printStackTrace()
            ""
        }
        // The store is used only for its context, which DataStoreProvider uses to pick the
        // DataStore; edit applies the transform as one atomic update and suspends until it is
        // written.
        DataStoreProvider.dataStore(store.context).edit(SetCameraParams(json))
    }
}
