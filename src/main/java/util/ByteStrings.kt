package util

import app.ui.util.toEscapedString
import app.ui.util.toHexString

/** Bytes as hex pairs (ConfigUtils' toHexString). */
fun hexString(bytes: ByteArray): String = toHexString(bytes)

/** Bytes as text with the unprintable ones escaped (ConfigUtils' toEscapedString). */
fun escapedString(bytes: ByteArray): String = toEscapedString(bytes)
