package app.ui.gateway2

import com.torsavo.zaltavel.R

/** The input channel's kinds, one per InputConfig subclass, with the label the type selector shows. */
enum class InputConfigMode(val labelRes: Int) {
    TCP_SERVER(R.string.channel_type_tcp_server),
    UDP(R.string.channel_type_udp),
    TCP_CLIENT(R.string.channel_type_tcp_client),
    TELNET(R.string.channel_type_telnet),
    SSH(R.string.channel_type_ssh),
    SERIAL(R.string.channel_type_serial),
    BLE(R.string.channel_type_ble),
    MQTT(R.string.channel_type_mqtt),
}
