package app.data

import com.torsavo.zaltavel.R

/**
 * The environment sensors of the sensor/more page, in the order of the environment monitor's
 * slots (temperature, humidity, pressure, proximity, light, rotation vector), with their name and
 * the unit their reading is shown in.
 */
enum class Sensor(val nameRes: Int, val unit: String) {
    TEMPERATURE(R.string.sensor_more_temperature, "°C"),
    HUMIDITY(R.string.sensor_more_humidity, "%"),
    PRESSURE(R.string.sensor_more_pressure, "hPa"),
    PROXIMITY(R.string.sensor_more_proximity, "cm"),
    LIGHT(R.string.sensor_more_light, "lx"),
    ROTATION(R.string.sensor_more_rotation, "°"),
}

/** A sensor as the unit label reads it. */
typealias SensorInfo = Sensor
