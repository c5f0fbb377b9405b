// Stand-in (not the app's code): Compose UI's platform layer under obfuscated names. i1_2/q0_2 hold the
// real-name CompositionLocals (density, layout direction, view) and one for the view configuration;
// e1_2 is the real-name ClipboardManager. The AndroidComposeView, accessibility and popup-scroll types
// are the shapes the app's copies of library code compile against (the host here is
// host.ComposeHostView, which has none of them).
@file:Suppress("UNUSED_PARAMETER")
package p1

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import host.Lowered

typealias e1_2 = androidx.compose.ui.platform.ClipboardManager

/** ViewConfiguration (touch slop and timeouts of android's own) */
open class m2_2 {
    open val touchSlop: Float get() = 8f
}

/** UriHandler */
interface k2_2 {
    fun openUri(uri: String)
}

/** AndroidUriHandler(context) */
class y0_2(private val context: Context) : k2_2 {
    override fun openUri(uri: String) {
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

val LocalViewConfiguration: ProvidableCompositionLocal<m2_2> = staticCompositionLocalOf { m2_2() }

/** CompositionLocalsKt: e = LocalDensity, k = LocalLayoutDirection, p = LocalViewConfiguration */
object i1_2 {
    @JvmField val e: ProvidableCompositionLocal<*> = LocalDensity
    @JvmField val k: ProvidableCompositionLocal<*> = LocalLayoutDirection
    @JvmField val p: ProvidableCompositionLocal<*> = LocalViewConfiguration

    /** ProvideCommonCompositionLocals(owner, uriHandler, content): the host provides them; the content runs. */
    @JvmStatic fun a(owner: Any?, uriHandler: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        Lowered.compose(composer) { Lowered.content(content) }
}

/** AndroidCompositionLocals: f = LocalView */
object q0_2 {
    @JvmField val f: ProvidableCompositionLocal<View> = LocalView
}

/** InfiniteAnimationPolicy: b = its coroutine-context key */
object q1_2 {
    @JvmField val b: kotlin.coroutines.CoroutineContext.Key<*> = object : kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {}
}

/** InspectableValueKt: y = NoInspectorInfo */
object s_2 {
    @JvmField val y: Function1<Any?, Unit> = {}
}

/** AbstractComposeView: a = Content(composer, changed) */
abstract class a_2(context: Context) : FrameLayout(context) {
    abstract fun a(composer: Composer, changed: Int)
}

/** The AndroidViewsHandler of a compose view: its holders and their layout nodes. */
class ViewsHandler(context: Context) : FrameLayout(context) {
    private val layoutNodeToHolder = HashMap<Any?, Any?>()
    private val holderToLayoutNode = HashMap<Any?, Any?>()
    fun getLayoutNodeToHolder(): HashMap<Any?, Any?> = layoutNodeToHolder
    fun getHolderToLayoutNode(): HashMap<Any?, Any?> = holderToLayoutNode
}

/** AndroidComposeView */
open class x_2(context: Context) : FrameLayout(context) {
    private val handler = ViewsHandler(context)
    fun `getAndroidViewsHandler$ui_release`(): ViewsHandler = handler
}

/** API 28 outline: the scroll deltas set on an accessibility event */
object b0_2 {
    @JvmStatic fun a(event: AccessibilityEvent, dx: Int, dy: Int) {
        event.scrollDeltaX = dx
        event.scrollDeltaY = dy
    }
}

/** A scroll axis of a semantics node: a = value, b = max value */
class ScrollAxis(@JvmField val a: () -> Any?, @JvmField val b: () -> Any?)

/** ScrollObservationScope: b = the node id, k/l = horizontal/vertical axis, i/j = their last values */
class g2_2(@JvmField val b: Int) {
    @JvmField var k: ScrollAxis? = null
    @JvmField var l: ScrollAxis? = null
    @JvmField var i: Float? = null
    @JvmField var j: Float? = null
}

/** AndroidComposeViewAccessibilityDelegateCompat (the event helpers the copied scroll code calls) */
class k0_2(private val view: View) {
    fun x(id: Int): Int = id
    fun h(virtualViewId: Int, eventType: Int): AccessibilityEvent = AccessibilityEvent.obtain(eventType)
    fun A(event: AccessibilityEvent): Boolean = false

    companion object {
        @JvmField val K: IntArray = IntArray(0)

        @JvmStatic fun C(self: k0_2, virtualViewId: Int, eventType: Int, contentChangeType: Int?, mask: Int): Boolean = false
    }
}
