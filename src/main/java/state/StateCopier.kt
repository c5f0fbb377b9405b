/*
 * Copies sixteen settings fields from a StateSnapshot onto a SettingsModel, and can be passed
 * wherever a (SettingsModel) -> Unit function is expected. Each field is overwritten one after
 * another without checks; the snapshot itself is only read.
 */
package state

class StateCopier(private val state: StateSnapshot) : (SettingsModel) -> Unit {
    override fun invoke(settings: SettingsModel) {
        settings.deviceName = state.deviceName
        settings.baudRate = state.baudRate
        settings.dataBits = state.dataBits
        settings.stopBits = state.stopBits
        settings.parity = state.parity
        settings.flowControl = state.flowControl
        settings.serverAddress = state.serverAddress
        settings.apiKey = state.apiKey
        settings.reportPeriod = state.reportPeriod
        settings.preSend = state.preSend
        settings.preSendEnabled = state.preSendEnabled
        settings.outputConfig = state.outputConfig
        settings.logLevel = state.logLevel
        settings.inputConfig = state.inputConfig
        settings.mode = state.mode
        settings.extraFlag = state.extraFlag
    }
}
