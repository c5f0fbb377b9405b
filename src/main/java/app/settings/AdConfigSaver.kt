package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetStringPrefFour
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.AdConfig

class AdConfigSaver(
    private val repository: SettingsRepository,
    private val config: AdConfig
) {
    suspend fun save() {
        // If encoding throws, the error is printed and an empty string is still written instead of
        // skipping.
        val raw = try {
            IrConfigCodec.json.encodeToString(AdConfig.serializer(), config)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val ds = dataStore(repository.store.context)
        ds.edit(SetStringPrefFour(raw, null))
    }
}

/** The ad's save as the view model's ad job calls it (a suspend call rather than the saver object). */
suspend fun SaveAdConfig(repository: SettingsRepository, config: AdConfig) = AdConfigSaver(repository, config).save()
