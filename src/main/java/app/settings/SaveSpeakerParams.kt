/*
 * Serializes SpeakerParams to JSON and writes it through speakerParamsTransform in a single
 * DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.speakerParamsTransform
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.SpeakerParams

suspend fun SettingsRepository.saveSpeakerParams(params: SpeakerParams) {
  // An encoding failure stores an empty string
  val encoded = try {
    IrConfigCodec.json.encodeToString(SpeakerParams.serializer(), params)
  } catch (e: Exception) {
    e.printStackTrace()
    ""
  }
  // The edit runs whether or not encoding succeeded, so the transform always receives a string.
  DataStoreProvider.getDataStore(settings.context).edit(speakerParamsTransform(encoded))
}
