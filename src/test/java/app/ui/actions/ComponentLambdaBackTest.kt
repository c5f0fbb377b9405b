package app.ui.actions

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import host.ComposeHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tree's decompiled BackHandler call (ComponentLambda, through the obfuscated bag member k1_2.c)
 * composed in the host view: a back press runs its handler while it is enabled, and falls through to
 * the activity once the handler is disabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentLambdaBackTest {
    @Test
    fun backRunsTheHandlerOnlyWhileEnabled() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val host = ComposeHostView(activity)
        var backs = 0
        var enabled by mutableStateOf(true)
        host.setContent { composer: Composer, changed: Int ->
            ComponentLambda(enabled, { backs++ }, 0, 0).invoke(j0.b0_2.wrap(composer), changed)
        }
        activity.setContentView(host)
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        assertFalse(activity.isFinishing)

        enabled = false
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        assertTrue(activity.isFinishing)
    }
}
