package app.serial

/** The serial device choices of the input and output forms. */
typealias SerialDevice = app.data.StringSource
