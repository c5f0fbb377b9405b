/*
 * Reads motion parameters from stored JSON, using defaults when the value is absent or unreadable.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.MotionParams
import kotlinx.serialization.builtins.nullable

class LoadMotionParamsJob(private val owner: AppRepository) {
    suspend fun run(): MotionParams {
        val raw = owner.settingsStore.getRawPreference1()
        // With the nullable serializer, a stored JSON null also falls back to MotionParams(), and
        // decode failures print a stack trace first.
        return if (!raw.isNullOrBlank()) try { IrConfigCodec.json.decodeFromString(MotionParams.serializer().nullable, raw) } catch (e: Exception) { e.printStackTrace(); null } ?: MotionParams() else MotionParams()
    }
}
