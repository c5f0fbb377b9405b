/*
 * Plays an NTRIP caster on a loopback server socket. serve accepts one connection on another
 * thread, reads the request header and answers with a given reply and data. It hands back the
 * request along with whatever the client sends next. Tests run NtripClient.connectAndStream with a
 * new generation and check what the caster saw and the client's connection state, last response
 * and log.
 */
package app.jt808

import com.torsavo.zaltavel.data.model.NtripConfig
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The NTRIP client and master against a caster on loopback. */
class NtripClientTest {
    /**
     * Backlog 1 on loopback; closing it after each test also makes a pending accept fail.
     */
    private val caster = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    @After
    fun close() = caster.close()

    private fun readHeader(input: InputStream): String {
        val out = ByteArrayOutputStream()
        // Reads one byte at a time until CR LF CR LF ends the header; ISO-8859-1 maps each byte to
        // one char, and end of stream fails the require.
        while (!out.toString(Charsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) out.write(input.read().also { require(it >= 0) })
        return out.toString(Charsets.ISO_8859_1.name())
    }

    /** Answers the request with [reply] and [data]; [afterReply] reads what the client sends next. */
    private fun serve(reply: String, data: ByteArray, afterReply: (InputStream) -> ByteArray = { ByteArray(0) }):
        CompletableFuture<Pair<String, ByteArray>> = CompletableFuture.supplyAsync {
        caster.accept().use { s ->
            val request = readHeader(s.getInputStream())
            s.getOutputStream().write(reply.toByteArray() + data)
            // afterReply runs while the socket is still open, so it can read the client's upload
            // before the socket closes.
            request to afterReply(s.getInputStream())
        }
    }

    private fun run(client: NtripClient, config: NtripConfig) {
        // As the toolbar starts a test: a new generation, then the connection on the client's scope.
        client.generation += 1
        val gen = client.generation
        val done = CompletableFuture.runAsync { client.connectAndStream(gen, config) }
        // Blocks up to 10 s for connectAndStream to return, so the case run here must end the call
        // on its own.
        done.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun masterSendsSourceLineThenUploadsHexPayload() {
        // Replies ICY 200 OK and then reads exactly 3 bytes of upload.
        val caster = serve("ICY 200 OK\r\n\r\n", ByteArray(0)) { input -> ByteArray(3) { input.read().toByte() } }
        val client = NtripClient(ConnectionMode.MASTER)
        val gen = client.generation + 1
        client.generation = gen
        // Started without waiting, because in master mode the call keeps streaming; the test waits
        // on the caster instead. M is the mountpoint, pw the password and D30000 the hex payload.
        CompletableFuture.runAsync { client.connectAndStream(gen, NtripConfig("127.0.0.1", this.caster.localPort, "M", "", "pw", "D30000", true, "agent/1", 1)) }

        val (request, upload) = caster.get(10, TimeUnit.SECONDS)
        // A master request's first line is SOURCE, then the password, then the mountpoint after a
        // slash.
        assertEquals("SOURCE pw /M", request.split("\r\n")[0])
        // The hex text D30000 goes out as the three bytes D3 00 00.
        assertArrayEquals(byteArrayOf(0xD3.toByte(), 0, 0), upload)
        // disconnect(true) sets DISCONNECTED before it returns, so the check needs no wait.
        client.disconnect(true)
        assertEquals(ConnectionState.DISCONNECTED, client.connectionState.value)
    }

    @Test
    fun refusalIsReportedAsAFailedTest() {
        // Not awaited here; run waits on the client's own call instead.
        serve("HTTP/1.1 401 Unauthorized\r\n\r\n", ByteArray(0))
        val client = NtripClient(ConnectionMode.CLIENT)
        run(client, NtripConfig("127.0.0.1", caster.localPort, "M", "u", "bad", "", false, "agent/1", 1))
        // lastResponse holds the status line without its trailing CR LF.
        assertEquals("HTTP/1.1 401 Unauthorized", client.lastResponse.value)
        assertEquals(ConnectionState.DISCONNECTED, client.connectionState.value)
        // The refusal is logged at ERROR with exactly this text.
        assertTrue(client.logEntriesFlow.value.any { it.dir == LogLevel.ERROR && it.text == "服务器拒绝，测试未通过" })
    }
}
