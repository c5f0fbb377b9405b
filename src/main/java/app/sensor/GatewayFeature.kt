package app.sensor

/** The phone features that the gateway page switches on and off, in the order of its switches. */
enum class GatewayFeature { FORWARDING, IR, NFC, GPS, AUDIO, ENV, MOTION, BLUETOOTH, WIFI, QR, CAMERA, BATTERY, LIGHT }
