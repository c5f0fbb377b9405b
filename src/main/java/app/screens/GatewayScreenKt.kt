package app.screens

/** The MQTT test page's publish-slot constants. */
object GatewayScreenKt {
    /** No publish slot chosen. */
    const val SLOT_NONE = -1
}
