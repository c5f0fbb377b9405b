/*
 * Loads the QR configuration from stored JSON and normalizes it, falling back to defaults on blank
 * input or any exception, without printing it.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.QrConfig

suspend fun SettingsRepository.loadQrConfig(): QrConfig {
  val jsonStr = settings.getFlagFour()
  return try {
    if (!jsonStr.isNullOrBlank()) {
      IrConfigCodec.json.decodeFromString(QrConfig.serializer(), jsonStr).normalized()
    } else {
      QrConfig()
    }
  } catch (e: Exception) {
    QrConfig()
  }
}
