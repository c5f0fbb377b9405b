/*
 * Loads a stored list of strings from JSON; a blank value or any decoding exception produces an
 * empty list, with the stack trace printed.
 */
package app.settings

import app.data.IrConfigCodec
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun SettingsRepository.loadStringList(): List<String> {
  val str = settings.getRawPreference7()
  return try {
    if (!str.isNullOrBlank()) {
      IrConfigCodec.json.decodeFromString(ListSerializer(String.serializer()), str)
    } else {
      emptyList<String>()
    }
  } catch (e: Exception) {
    e.printStackTrace()
    emptyList<String>()
  }
}
