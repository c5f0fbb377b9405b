package app.data

/**
 * An attached USB serial device as the device lists give it: the name it opens by (its product
 * name, else its device name) and its USB vendor and product ids. The forms store and show the name.
 */
data class StringSource(val name: String, val vendorId: Int = 0, val productId: Int = 0) {
    val value: String get() = name
    val label: String get() = name
    val serial: String get() = name
    val path: String get() = name
}
