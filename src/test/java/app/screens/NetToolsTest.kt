/*
 * Runs the subnet calculator and the Base64 action directly on state holders and checks what they
 * write back. calculate sets the address and mask texts, invokes the task, and returns the result
 * state cast to SubnetResult. The result is null when the task refused the input, and the task
 * then puts the reason in error.
 */
package app.screens

import androidx.compose.runtime.mutableStateOf
import com.torsavo.zaltavel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The net tools page: the subnet calculator and Base64. */
@RunWith(RobolectricTestRunner::class)
class NetToolsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val ip = mutableStateOf<Any?>("")
    private val mask = mutableStateOf<Any?>("")
    private val error = mutableStateOf<Any?>("")
    private val result = mutableStateOf<Any?>(null)

    private fun calculate(ipText: String, maskText: String): SubnetResult? {
        ip.value = ipText
        mask.value = maskText
        NetworkInfoTask(context, ip, mask, error, result, 0)()
        return result.value as SubnetResult?
    }

    @Test
    fun subnetOfADottedMaskAndOfAPointToPointPrefix() {
        val m = calculate("10.1.2.3", "255.255.240.0")!!
        assertEquals("", error.value)
        assertEquals("/20", m.cidr)
        assertEquals("10.1.0.0", m.network)
        assertEquals("4094", m.hostCount)
        val p2p = calculate("10.0.0.1", "/31")!!
        assertEquals("2", p2p.hostCount)
        assertEquals("10.0.0.0 – 10.0.0.1", p2p.hostRange)
    }

    @Test
    fun badAddressAndNonContiguousMaskAreRefused() {
        // Three octets do not make a full address, so the address error is reported.
        assertNull(calculate("192.168.1", "/24"))
        assertEquals(context.getString(R.string.net_tools_err_ip), error.value)
        assertNull(calculate("192.168.1.10", "255.0.255.0"))
        assertEquals(context.getString(R.string.net_tools_err_mask), error.value)
        assertNull(calculate("192.168.1.10", "/33"))
    }

    @Test
    fun base64EncodesAndRefusesWhatDoesNotDecode() {
        val input = mutableStateOf("hi")
        val err = mutableStateOf("")
        val out = mutableStateOf("")
        // Mode 0 encodes and mode 1 decodes, as the assertions show; the encoded output is fed
        // back in to check the round trip.
        Base64Action(context, input, err, out, 0)()
        assertEquals("aGk=", out.value)
        input.value = out.value
        Base64Action(context, input, err, out, 1)()
        assertEquals("hi", out.value)
        // Android's decoder skips characters outside the alphabet; a lone sixth-bit group does not decode.
        input.value = "abcde"
        Base64Action(context, input, err, out, 1)()
        assertEquals(context.getString(R.string.net_tools_b64_err_decode), err.value)
        assertEquals("", out.value)
    }
}
