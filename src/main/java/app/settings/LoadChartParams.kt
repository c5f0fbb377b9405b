/*
 * Decodes the stored chart params JSON into ChartParams. Null, blank or undecodable text, or a
 * literal JSON null, all fall back to a default ChartParams().
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.ChartParams
import kotlinx.serialization.builtins.nullable

class LoadChartParams(private val repo: SettingsRepository) {
    suspend operator fun invoke(): ChartParams {
        val raw = repo.store.getFlagEleven()
        val parsed = if (raw.isNullOrBlank()) null else try {
            IrConfigCodec.json.decodeFromString(ChartParams.serializer().nullable, raw)
        } catch (e: Exception) { e.printStackTrace(); null }
        return parsed ?: ChartParams()
    }
}
