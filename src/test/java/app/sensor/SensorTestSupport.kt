package app.sensor

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model as the app makes it, once its stored settings are loaded. */
internal fun loadedViewModel(store: ViewModelStore = ViewModelStore()): GatewayViewModel {
    val factory = ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())
    val vm = ViewModelProvider(store, factory)[GatewayViewModel::class.java]
    awaitUntil { vm.engineState.value.loaded }
    return vm
}

/** Runs the main looper (the view model's scope) until the condition holds; IO work runs meanwhile. */
internal fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Hands a chunk to a page's parser as the Sensor output's dispatch does: into its buffer, then a parse. */
internal fun feed(lock: Any, buffer: ByteArrayOutputStream, refresh: () -> Unit, text: String) {
    synchronized(lock) {
        buffer.write(text.toByteArray(Charsets.UTF_8))
        refresh()
    }
}
