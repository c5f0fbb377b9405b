package app.data;

/** The companion of {@link SensorSamples}; it has no members of its own. */
public final class SensorSamplesCompanion {
}
