package app.ui2

/** Takes the bytes an output link receives back from its peer. */
class ByteSink(block: (ByteArray) -> Unit) : (ByteArray) -> Unit by block
