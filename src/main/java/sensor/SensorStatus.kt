package sensor

/** Level of the IR page's banner and status messages. */
enum class SensorStatus { NEUTRAL, OK, WARN }
