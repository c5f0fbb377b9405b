package util

/** A byte count for display (ConfigUtils' formatByteSize), from an Int count. */
fun formatByteSize(bytes: Int): String = app.ui.util.formatByteSize(bytes.toLong())
