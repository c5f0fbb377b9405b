/*
 * Encodes an IrConfig, then stores it through irConfigTransform in one DataStore edit; an encoding
 * exception propagates before anything is written.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.irConfigTransform
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.IrConfig

suspend fun SettingsRepository.saveIrConfig(config: IrConfig) {
  val encoded = IrConfigCodec.encodeConfig(config)
  DataStoreProvider.getDataStore(settings.context).edit(irConfigTransform(encoded))
}
