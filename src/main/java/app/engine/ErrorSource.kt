package app.engine

/** Where a reported gateway error comes from. */
enum class ErrorSource { ENGINE, INPUT, OUTPUT }
