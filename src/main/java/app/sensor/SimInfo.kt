package app.sensor

/** One active SIM as the network page lists it: its name, operator, radio technology, cellular IPv4 and IMEI. */
data class SimInfo(
    val name: String,
    val operator: String,
    val rat: String,
    val ip: String,
    val imei: String,
) {
    /** The operator and radio technology under the names the network page's SIM card reads. */
    val carrier: String get() = operator
    val networkType: String get() = rat
}
