package app.protocol

import app.ui.util.crc16

/**
 * A binary frame of the sensor protocol: 'B', [type], the payload's length (4 bytes, big-endian),
 * the payload, the CRC-16 over type, length and payload (2 bytes, big-endian), '\n'.
 */
fun buildFrame(type: Int, payload: ByteArray): ByteArray {
    val frame = ByteArray(payload.size + 9)
    frame[0] = 'B'.code.toByte()
    frame[1] = type.toByte()
    for (i in 0 until 4) frame[2 + i] = (payload.size ushr (24 - 8 * i)).toByte()
    System.arraycopy(payload, 0, frame, 6, payload.size)
    val crc = crc16(frame.copyOfRange(1, 6 + payload.size))
    frame[6 + payload.size] = (crc shr 8).toByte()
    frame[7 + payload.size] = crc.toByte()
    frame[8 + payload.size] = '\n'.code.toByte()
    return frame
}
