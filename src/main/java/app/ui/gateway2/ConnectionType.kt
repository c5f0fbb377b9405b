package app.ui.gateway2

import app.ble.AppGlobals
import com.torsavo.zaltavel.R

/** The output channel's kinds, one per OutputConfig subclass, with the label the type selector shows. */
enum class ConnectionType(val labelRes: Int) {
    TCP_CLIENT(R.string.channel_type_tcp_client),
    TCP_SERVER(R.string.channel_type_tcp_server),
    SERIAL(R.string.channel_type_serial),
    FILE(R.string.channel_type_file),
    MQTT(R.string.channel_type_mqtt),
    UDP(R.string.channel_type_udp),
    BLE(R.string.channel_type_ble),
    SENSOR(R.string.channel_type_sensor);

    /** The label in the app's language (a default channel name). */
    val label: String get() = AppGlobals.appContext?.getString(labelRes).orEmpty()
}

/** The output kinds the form offers. */
@JvmField
val options: List<ConnectionType> = ConnectionType.entries

/** The same kinds under the names the output form and its type menu use. */
typealias OutputDefaults = ConnectionType
typealias OutputConfigMode = ConnectionType
typealias GatewayType = ConnectionType
