/*
 * Loads environment-sensor parameters from stored JSON, returning defaults when nothing is stored
 * or decoding throws.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.EnvSensorsParams
import kotlinx.serialization.builtins.nullable

suspend fun SettingsRepository.loadEnvSensorsParams(): EnvSensorsParams {
  val jsonStr = settings.getRawPreference14()
  return try {
    if (!jsonStr.isNullOrBlank()) {
      // The nullable serializer lets a stored JSON null also map to the default parameters.
      IrConfigCodec.json.decodeFromString(EnvSensorsParams.serializer().nullable, jsonStr) ?: EnvSensorsParams()
    } else {
      EnvSensorsParams()
    }
  } catch (e: Exception) {
    e.printStackTrace()
    EnvSensorsParams()
  }
}
