package app.sensor

/** One active SIM as the network page lists it: its name, operator, radio technology, cellular IPv4 and IMEI. */
data class SimInfo(
    val name: String,
    val operator: String,
    val rat: String,
    val ip: String,
    val imei: String,
)
