package app.sensor

import android.hardware.ConsumerIrManager
import androidx.compose.runtime.mutableStateOf
import app.engine.IrEmitter
import app.engine.TransmitResult
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.data.model.IrConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import sensor.SensorStatus

/** J39, the IR remote: without an emitter the code's NO_EMITTER and its banner; with one, the parsed pattern goes out. */
@RunWith(RobolectricTestRunner::class)
class IrRemoteTest {
    private fun rawButton(pattern: String) =
        IrButtonConfig("raw", 38, true, 9000, 4500, 560, 560, 560, 1690, true, "", pattern)

    @Test
    fun withoutAnEmitterTheButtonReportsNoEmitterAndTheBannerWarns() {
        val vm = loadedViewModel()
        assertEquals(TransmitResult.NO_EMITTER, vm.irManager.transmit(rawButton("9000, 4500 x 0 560")))

        val text = mutableStateOf<Any?>(null)
        val level = mutableStateOf<Any?>(null)
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val banner = EmitterBannerCoroutine(app, vm.irManager.emitterAvailableFlow.asState(), text, level, null)
            as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        runBlocking { banner(this) }
        assertEquals(app.getString(R.string.sensor_ir_no_emitter_banner), text.value)
        assertEquals(SensorStatus.WARN, level.value)
    }

    @Test
    @Config(shadows = [EmitterStandIn::class])
    fun aRawPatternIsParsedAndSentAtTheCarrier() {
        val ir = IrEmitter(RuntimeEnvironment.getApplication())
        assertEquals(TransmitResult.OK, ir.transmit(rawButton("9000, 4500 x 0 560")))
        assertEquals(38000, EmitterStandIn.carrier)
        assertArrayEquals(intArrayOf(9000, 4500, 560), EmitterStandIn.pattern)
    }

    @Test
    @Config(shadows = [EmitterStandIn::class])
    fun aDFrameFiresItsButtonOnlyWhileInputControlIsOn() {
        val ir = IrEmitter(RuntimeEnvironment.getApplication())
        val buttons = listOf(rawButton("100 200 300"))
        EmitterStandIn.pattern = IntArray(0)
        ir.setConfig(IrConfig(buttons, false))
        ir.onBytes("Bd0008{\"IR\":1}0C\n".toByteArray())
        assertEquals(0, EmitterStandIn.pattern.size)

        ir.setConfig(IrConfig(buttons, true))
        ir.onBytes("Bd0008{\"IR\":1}0C\n".toByteArray())
        assertArrayEquals(intArrayOf(100, 200, 300), EmitterStandIn.pattern)
    }

    /** A plain stand-in for the phone's IR emitter (Robolectric has none): it has one and keeps what it was told to send. */
    @Implements(ConsumerIrManager::class)
    class EmitterStandIn {
        @Implementation
        fun __constructor__(context: android.content.Context) {
        }

        @Implementation
        fun hasIrEmitter() = true

        @Implementation
        fun transmit(carrierFrequency: Int, pattern: IntArray) {
            carrier = carrierFrequency
            EmitterStandIn.pattern = pattern
        }

        companion object {
            var carrier = 0
            var pattern = IntArray(0)
        }
    }
}

/** A flow's value as the Compose state the banner coroutine reads. */
private fun <T> kotlinx.coroutines.flow.StateFlow<T>.asState() = mutableStateOf(value)
