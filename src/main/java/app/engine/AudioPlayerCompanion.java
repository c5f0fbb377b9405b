package app.engine;

/** AudioPlayer's companion; it holds nothing. */
public final class AudioPlayerCompanion {
}
