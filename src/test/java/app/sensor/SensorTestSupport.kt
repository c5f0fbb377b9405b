package app.sensor

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view model as the app makes it, once its stored settings are loaded (into engineState and the managers). */
internal fun loadedViewModel(store: ViewModelStore = ViewModelStore()): GatewayViewModel {
    val factory = ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())
    val vm = ViewModelProvider(store, factory)[GatewayViewModel::class.java]
    awaitUntil { vm.configLoad.isCompleted }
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

/** A page composed in a started activity's host view; [viewModel] is the page's own (the activity's). */
internal class Page(val activity: androidx.activity.ComponentActivity, val root: android.view.View) {
    val viewModel: GatewayViewModel get() = ViewModelProvider(activity)[GatewayViewModel::class.java]
}

/** Composes [page] in a host view of a started activity, as the app's NavHost shows a route. */
internal fun showPage(page: @Composable () -> Unit): Page {
    val activity = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
    val host = host.ComposeHostView(activity)
    @Suppress("UNCHECKED_CAST")
    host.setContent(page as Function2<androidx.compose.runtime.Composer, Int, Any?>)
    activity.setContentView(host)
    shadowOf(Looper.getMainLooper()).idle()
    return Page(activity, host)
}

/** The views under [root], depth first. */
internal fun views(root: android.view.View): List<android.view.View> =
    listOf(root) + ((root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

internal fun texts(root: android.view.View): List<String> = views(root).mapNotNull { (it as? android.widget.TextView)?.text?.toString() }

/** A finger on [view] at (x, y), in its pixels: down, then up. */
internal fun touch(view: android.view.View, x: Float, y: Float) {
    for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
