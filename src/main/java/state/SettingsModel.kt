/*
 * StateSnapshot is a read-only view of the port and server settings. SettingsModel implements it
 * with var properties, so one object can be filled field by field. Until that happens, it holds
 * its starting values.
 */
package state

import app.data.LogLevel
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig

/** The serial port's and the management server's settings as one snapshot. */
interface StateSnapshot {
    val deviceName: String
    val baudRate: Int
    val dataBits: Int
    val stopBits: Int
    val parity: Int
    val flowControl: Int
    val serverAddress: String
    val apiKey: String
    val reportPeriod: Int
    val preSend: String
    val preSendEnabled: Boolean
    val outputConfig: List<OutputConfig>
    val logLevel: LogLevel
    val inputConfig: InputConfig?
    val mode: Int
    val extraFlag: Boolean
}

/** The same settings as an editable model, which [StateCopier] fills from a snapshot. */
class SettingsModel : StateSnapshot {
    override var deviceName = ""
    /**
     * The port starts at 115200 baud, 8 data bits and 1 stop bit, with parity and flow control
     * both 0.
     */
    override var baudRate = 115200
    override var dataBits = 8
    override var stopBits = 1
    override var parity = 0
    override var flowControl = 0
    override var serverAddress = ""
    override var apiKey = ""
    override var reportPeriod = 600
    override var preSend = ""
    override var preSendEnabled = false
    /**
     * Starts as an empty list rather than null, so readers can iterate it without a check;
     * inputConfig is the only nullable setting.
     */
    override var outputConfig: List<OutputConfig> = emptyList()
    /**
     * Log level starts at INFO.
     */
    override var logLevel = LogLevel.INFO
    override var inputConfig: InputConfig? = null
    override var mode = 0
    override var extraFlag = false
}
