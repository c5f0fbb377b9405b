/*
 * Hosts a small Compose screen in ComposeHostView inside a Robolectric activity, then walks the
 * host's Android view tree for TextViews. The screen is a click counter over a Button whose
 * content is ConfirmButtonContent. The test finds the confirm label among the host's TextViews and
 * clicks the label's parent. It then idles the main looper and reads every text again, expecting
 * the counter to have moved.
 */
package app.gateway

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.torsavo.zaltavel.R
import host.ComposeHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tree's confirm-button label composed in the host view: the label is read from the app's
 * strings, the button it sits in takes a click, and the state the click changes shows on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmButtonContentTest {
    /**
     * Collects every TextView under view depth-first in child order, so the list follows the
     * tree's order; leaves that are not text views add nothing.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull(view as? TextView)

    @Test
    fun clickOnTheConfirmButtonChangesTheScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val host = ComposeHostView(activity)
        val screen: @Composable () -> Unit = {
            var clicks by remember { mutableIntStateOf(0) }
            Column {
                Text("clicks: $clicks")
                Button(onClick = { clicks++ }) { with(ConfirmButtonContent) { Content() } }
            }
        }
        // setContent takes a (Composer, Int) -> Unit, so the composable lambda is cast to that
        // type.
        @Suppress("UNCHECKED_CAST")
        host.setContent(screen as (Composer, Int) -> Unit)
        activity.setContentView(host)
        // Idling the main looper lets the first composition and layout finish before the tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()

        val label = texts(host).firstOrNull { it.text.toString() == activity.getString(R.string.common_confirm) }
        assertNotNull(label)
        // The label's parent must carry the click handler, since performClick returns true only
        // when a click listener is set.
        assertEquals(true, (label!!.parent as View).performClick())
        shadowOf(Looper.getMainLooper()).idle()

        // After one click the tree holds exactly two texts: the counter first, now at 1, and the
        // label second.
        assertEquals(listOf("clicks: 1", activity.getString(R.string.common_confirm)), texts(host).map { it.text.toString() })
    }
}
