/*
 * Loads the stored filter-group list from JSON; blank storage or any decoding exception yields an
 * empty list, with the stack trace printed.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.FilterGroup
import kotlinx.serialization.builtins.ListSerializer

suspend fun SettingsRepository.loadFilterGroups(): List<FilterGroup> {
  val str = settings.getRawPreference15()
  return try {
    if (!str.isNullOrBlank()) {
      IrConfigCodec.json.decodeFromString(ListSerializer(FilterGroup.serializer()), str)
    } else {
      emptyList()
    }
  } catch (e: Exception) {
    e.printStackTrace()
    emptyList()
  }
}
