package app.engine

import app.ui.util.crc16

/**
 * A text frame of the sensor protocol: 'B', the type letter, the payload's length as four hex
 * digits, the UTF-8 payload, the low byte of the CRC-16/MODBUS over type, length digits and payload
 * as two hex digits, and a newline.
 */
fun textFrame(type: Int, payload: String): ByteArray {
    val body = payload.toByteArray(Charsets.UTF_8)
    val head = byteArrayOf(type.toByte()) + "%04X".format(body.size).toByteArray(Charsets.US_ASCII)
    val checked = head + body
    val checksum = "%02X".format(crc16(checked) and 0xFF).toByteArray(Charsets.US_ASCII)
    return byteArrayOf('B'.code.toByte()) + checked + checksum + byteArrayOf('\n'.code.toByte())
}
