/*
 * Serializes a Jt808Config to JSON and writes it through jt808ConfigTransform in a single
 * DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.jt808ConfigTransform
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.Jt808Config

suspend fun SettingsRepository.saveJt808Config(config: Jt808Config) {
  // An encoding failure stores an empty string
  val encoded = try {
    IrConfigCodec.json.encodeToString(Jt808Config.serializer(), config)
  } catch (e: Exception) {
    e.printStackTrace()
    ""
  }
  // The edit runs whether or not encoding succeeded, so the transform always receives a string.
  DataStoreProvider.getDataStore(settings.context).edit(jt808ConfigTransform(encoded))
}
