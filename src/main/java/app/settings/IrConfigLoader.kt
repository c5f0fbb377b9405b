/*
 * Loads the raw IR config string from the store and decodes it with IrConfigCodec.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.IrConfig

class IrConfigLoader(
    private val repository: SettingsRepository
) {
    suspend fun load(): IrConfig {
        val raw = repository.store.getRawPreference20()
        // A null from decodeConfig becomes a default IrConfig().
        return IrConfigCodec.decodeConfig(raw) ?: IrConfig()
    }
}
