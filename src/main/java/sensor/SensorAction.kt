package sensor

/** Actions of the IR page's file menu. */
enum class SensorAction { IMPORT, EXPORT }
