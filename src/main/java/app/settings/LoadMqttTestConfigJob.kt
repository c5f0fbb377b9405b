package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.MqttTestConfig
import kotlinx.serialization.decodeFromString

class LoadMqttTestConfigJob(private val owner: AppRepository) {
    suspend fun run(): MqttTestConfig {
        val raw = owner.settingsStore.getRawPreference2()
        // The decoded value goes through sanitize(); any decode or conversion exception yields
        // default MqttTestConfig.
        return if (!raw.isNullOrBlank()) try { IrConfigCodec.json.decodeFromString<MqttTestConfig>(raw).sanitize() } catch (e: Exception) { null } ?: MqttTestConfig() else MqttTestConfig()
    }
}
