package app.gateway2

/** What a mapped characteristic is used for: RX receives (notify or indicate), TX is written to. */
enum class BleCharKind { RX, TX }
