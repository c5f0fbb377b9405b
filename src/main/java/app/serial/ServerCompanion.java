package app.serial;

/** The companion of {@link FileShareServer}; it holds nothing. */
public final class ServerCompanion {
}
