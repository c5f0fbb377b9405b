/*
 * Reads the stored camera params text and decodes it as JSON. It returns a default CameraParams()
 * when the text is null, blank, the JSON literal null, or fails to decode.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.CameraParams
import kotlinx.serialization.builtins.nullable

class LoadCameraParams(private val repo: SettingsRepository) {
    suspend operator fun invoke(): CameraParams {
        val raw = repo.store.getRawPreference13()
        val parsed = if (raw.isNullOrBlank()) null else try {
            IrConfigCodec.json.decodeFromString(CameraParams.serializer().nullable, raw)
        } catch (e: Exception) { e.printStackTrace(); null }
        return parsed ?: CameraParams()
    }
}
