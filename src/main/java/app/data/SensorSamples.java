package app.data;

/** Holder of the sensor samples' companion, which the sensor listener reads before it builds a sample. */
public final class SensorSamples {
    public static final SensorSamplesCompanion Companion = new SensorSamplesCompanion();

    private SensorSamples() {
    }
}
