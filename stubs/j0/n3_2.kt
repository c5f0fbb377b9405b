// Stand-in (not the app's code): a merged lambda class under its obfuscated name; variant 2 is the
// FlowCollector of produceState's producer: each value it collects becomes the produced state's value.
package j0

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class n3_2(private val captured: Any?, private val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (captured as MutableState<Any?>).value = value
    }
}
