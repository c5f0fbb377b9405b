/*
 * Plays a JT/T 808 platform for one client on a daemon thread. It reads and unescapes frames, then
 * queues each message id with its body into received, which the test thread polls. It writes
 * replies for registration and authentication. Callers read port after construction and call
 * close, which ends the blocked thread through the caught socket error.
 */
package app.jt808

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue

/**
 * A JT/T 808 platform on loopback for the tests: reads 7E frames (2013 header), records (msgId, body),
 * answers 0x0100 with 0x8100 and the auth code "ABC", and 0x0102 with 0x8001 carrying [authResult].
 */
class Jt808Platform(private val authResult: Int = 0) : AutoCloseable {
    /**
     * Port 0 picks a free port; backlog 1 and loopback only, since one terminal connects per test.
     */
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    val received = LinkedBlockingQueue<Pair<Int, ByteArray>>()

    init {
        // Any IO error, including close() while blocked in accept or read, ends the thread quietly
        // through runCatching.
        Thread {
            runCatching {
                server.accept().use { socket ->
                    val input = socket.getInputStream()
                    val output = socket.getOutputStream()
                    while (true) {
                        val packet = readFrame(input) ?: break
                        val msgId = word(packet, 0)
                        // The message id is at bytes 0–1 and the serial at bytes 10–11; the body
                        // runs from byte 12 up to, but not including, the last byte, which is the
                        // check code.
                        val serial = word(packet, 10)
                        received.add(msgId to packet.copyOfRange(12, packet.size - 1))
                        when (msgId) {
                            // The registration reply echoes the terminal's serial, result 0 and
                            // the auth code; the general reply to 0x0102 echoes the serial, the id
                            // 0x0102 and authResult.
                            0x0100 -> output.write(frame(0x8100, byteArrayOf((serial shr 8).toByte(), serial.toByte(), 0) + "ABC".toByteArray()))
                            0x0102 -> output.write(frame(0x8001, byteArrayOf((serial shr 8).toByte(), serial.toByte(), 0x01, 0x02, authResult.toByte())))
                        }
                    }
                }
            }
        }.apply { isDaemon = true; start() }
    }

    override fun close() = server.close()

    private fun word(b: ByteArray, at: Int) = ((b[at].toInt() and 0xFF) shl 8) or (b[at + 1].toInt() and 0xFF)

    private fun readFrame(input: InputStream): ByteArray? {
        var c: Int
        // Bytes before the first 7E are skipped; end of stream at any point returns null, which
        // stops the loop.
        do { c = input.read(); if (c < 0) return null } while (c != 0x7E)
        val out = ByteArrayOutputStream()
        while (true) {
            c = input.read()
            if (c < 0) return null
            // A 7E with nothing collected yet is skipped, so back-to-back flags between frames
            // never yield an empty packet.
            if (c == 0x7E) { if (out.size() == 0) continue else break }
            // 7D followed by 02 decodes to 7E; 7D followed by any other byte decodes to 7D.
            if (c == 0x7D) { out.write(if (input.read() == 0x02) 0x7E else 0x7D) } else out.write(c)
        }
        return out.toByteArray()
    }

    private fun frame(msgId: Int, body: ByteArray): ByteArray {
        // The 12-byte header holds the id, then attributes with the body length in the low byte
        // only, then a 6-byte terminal phone field, then serial 1.
        val head = byteArrayOf((msgId shr 8).toByte(), msgId.toByte(), 0, body.size.toByte(), 0x01, 0x38, 0, 0, 0, 0, 0, 1)
        val content = head + body
        // The check code is the XOR of every header and body byte; for example, bytes 81 00 fold
        // to 81.
        val bcc = content.fold(0) { acc, b -> acc xor (b.toInt() and 0xFF) }
        return byteArrayOf(0x7E) + content + byteArrayOf(bcc.toByte(), 0x7E)
    }
}
