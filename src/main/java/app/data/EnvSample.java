package app.data;

/**
 * One reading of the environment sensors, stamped with timeMs: temperature (°C), relative humidity
 * (%), pressure (hPa), proximity (cm), light (lx), and the orientation from the rotation vector as
 * azimuth, pitch and roll in degrees.
 */
public final class EnvSample {

    public final long timeMs;

    public final float temperature;

    public final float humidity;

    public final float pressure;

    public final float proximity;

    public final float light;

    public final float azimuth;

    public final float pitch;

    public final float roll;

    public EnvSample(final long timeMs, final float temperature, final float humidity, final float pressure, final float proximity, final float light, final float azimuth, final float pitch, final float roll) {
        this.timeMs = timeMs;
        this.temperature = temperature;
        this.humidity = humidity;
        this.pressure = pressure;
        this.proximity = proximity;
        this.light = light;
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }

    @Override
    public String toString() {
        return "EnvSample(timeMs=" + timeMs + ", temperature=" + temperature + ", humidity=" + humidity + ", pressure=" + pressure + ", proximity=" + proximity + ", light=" + light + ", azimuth=" + azimuth + ", pitch=" + pitch + ", roll=" + roll + ")";
    }
}
