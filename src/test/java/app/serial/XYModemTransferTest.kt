/*
 * Runs XYModemTransfer's XMODEM and YMODEM code between a sender and a receiver joined by two
 * unlimited byte channels, one for each direction. The receiver is started first in async so that
 * it is already waiting when the sender runs, and each test then compares what the receiver
 * returns with the data sent.
 */
package app.serial

import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** XMODEM and YMODEM between two transfers joined by a pipe. */
class XYModemTransferTest {
    private fun pair(): Pair<XYModemTransfer, XYModemTransfer> {
        val aToB = Channel<Byte>(Channel.UNLIMITED)
        val bToA = Channel<Byte>(Channel.UNLIMITED)
        // receive returns null when no byte arrives within ms, and the unlimited channels mean
        // that send never suspends.
        fun end(out: Channel<Byte>, inp: Channel<Byte>) = XYModemTransfer(
            send = { bytes -> bytes.forEach { out.send(it) } },
            receive = { ms -> withTimeoutOrNull(ms) { inp.receive() } },
            onProgress = { _, _ -> },
            isRunning = { true },
        )
        // The channels are crossed, so what one end sends is what the other end receives.
        return end(aToB, bToA) to end(bToA, aToB)
    }

    @Test
    fun crcIsXmodemCcitt() {
        // 0x31C3 is the published check value of CRC-16/XMODEM for the ASCII digits 1 to 9.
        assertEquals(0x31C3, XYModemTransfer.crc16("123456789".toByteArray()))
    }

    @Test
    fun xmodemCarriesTheBytesAndStripsThePadding() = runBlocking {
        val (sender, receiver) = pair()
        // 300 is a multiple of neither 128 nor 1024, so the last block carries padding that the
        // receiver has to strip.
        val data = ByteArray(300) { (it * 7).toByte() }
        val got = async { receiver.receiveXmodem() }
        assertEquals(true, sender.sendXmodem(data))
        assertArrayEquals(data, got.await())
    }

    @Test
    fun ymodemCarriesTheNameAndTheBytes() = runBlocking {
        val (sender, receiver) = pair()
        val data = ByteArray(1500) { (it % 251).toByte() }
        val got = async { receiver.receiveYmodem() }
        assertEquals(true, sender.sendYmodem(data, "a.bin"))
        // !! fails the test if the receiver returns null instead of a name and the bytes.
        val (name, bytes) = got.await()!!
        assertEquals("a.bin", name)
        assertArrayEquals(data, bytes)
    }

    @Test
    fun ymodemKeepsANameWithASpace() = runBlocking {
        val (sender, receiver) = pair()
        val data = ByteArray(200) { it.toByte() }
        val got = async { receiver.receiveYmodem() }
        assertEquals(true, sender.sendYmodem(data, "my file.bin"))
        val (name, bytes) = got.await()!!
        assertEquals("my file.bin", name)
        assertArrayEquals(data, bytes)
    }
}
