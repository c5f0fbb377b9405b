package app.engine

/** Outcome of sending one IR button's signal. */
enum class TransmitResult { OK, INVALID, NO_EMITTER, ERROR }
