package app.engine

/** Outcome of the text-to-speech engine's start. */
enum class TtsState { READY, ERROR }
