package app.engine;

/** The companion of {@link TimeSyncController}; it has no members of its own. */
public final class TimeSyncCompanion {
}
