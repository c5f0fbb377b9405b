/*
 * Composes the SSH card of NetConfigLambda in a host view and checks it through its views: all
 * four text fields are disabled, and a click on its switch leaves autoReconnect as it was.
 */
package app.ui.gateway2

import android.widget.CompoundButton
import android.widget.EditText
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import app.ble.ui.NetConfigLambda
import app.sensor.showPage
import app.sensor.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input page's SSH card (NetConfigLambda kind 2): while forwarding runs, nothing in it changes. */
@RunWith(RobolectricTestRunner::class)
class NetConfigCardsTest {
    @Test
    fun sshCardIsLockedWhileForwardingRuns() {
        val autoReconnect = mutableStateOf(true)
        val page = showPage {
            Column {
                NetConfigLambda(true, mutableStateOf("127.0.0.1"), mutableStateOf("22"), mutableStateOf("gw"),
                    mutableStateOf("secret"), autoReconnect)(this)
            }
        }
        val fields = views(page.root).filterIsInstance<EditText>()
        assertEquals(4, fields.size)
        assertTrue(fields.none { it.isEnabled })

        // Clicking the card's only CompoundButton must not flip autoReconnect, which was set to
        // true above.
        views(page.root).filterIsInstance<CompoundButton>().single().performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, autoReconnect.value)
    }
}
