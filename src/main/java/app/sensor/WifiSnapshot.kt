package app.sensor

/** The phone's Wi-Fi connection as the network page shows it; "—" where a value is not known. */
data class WifiSnapshot(
    val ssid: String = "—",
    val ip: String = "—",
    val mac: String = "—",
    val rssi: String = "—",
    val linkSpeed: String = "—",
    val standard: String = "—",
    val gateway: String = "—",
    val dns: String = "—",
)
