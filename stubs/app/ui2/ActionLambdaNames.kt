// Stand-in (not the app's code): library internals that ViewModelActionLambda names in app.ui2. OkHttp's
// certificate chain cleaner (CertHolder/CertStore hand on to the served okhttp3 cleaner), the view tree's attach
// listeners, the lazy list's item provider, AnimatedContent's placement, bring-into-view's responder, the
// clipboard's text (TextPayload = AnnotatedString, ClipboardHost = ClipboardManager), the packed size helpers and
// kotlin.Result's failure. Only the members that file calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui2

import android.view.View
import java.security.cert.Certificate
import java.security.cert.X509Certificate

typealias Density = androidx.compose.ui.unit.Density
typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
typealias Rect = androidx.compose.ui.geometry.Rect
typealias TextPayload = androidx.compose.ui.text.AnnotatedString
typealias ClipboardHost = androidx.compose.ui.platform.ClipboardManager
typealias HostView = View
internal typealias Failure = kotlin.Result.Failure

fun TextPayload(text: String, spans: Any?, mask: Int): TextPayload = TextPayload(text)
fun ClipboardHost.write(payload: TextPayload) = setText(payload)

/** Sets a state's value, as the lowered code calls it. */
fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) { this.value = value }
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.setValue(value: T) { this.value = value }

fun y0.f_2.Companion.combine(a: Long, b: Long): Long = pack(d(a) + d(b), b(a) + b(b))
fun y0.f_2.Companion.widthOf(packed: Long): Float = d(packed)
fun y0.f_2.Companion.heightOf(packed: Long): Float = b(packed)
private fun pack(w: Float, h: Float): Long = (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)

object PackedSize {
    fun areEqual(a: Long, b: Long): Boolean = a == b
}

/** OkHttp's certificate chain cleaner under the names its caller uses. */
class CertStore(private val cleaner: okhttp3.internal.tls.CertificateChainCleaner) {
    fun filterChain(chain: List<*>, host: String): List<X509Certificate> =
        cleaner.clean(chain.map { it as Certificate }, host).map { it as X509Certificate }
}
class CertHolder(val store: CertStore?)
fun interface CertSource { fun load(): List<*> }
class CertSettings(val host: String)
class CertRequest(val settings: CertSettings)

/** The view tree's attach listeners: a listener is kept in its tree owner's set while attached. */
fun interface ViewAttachListener { fun onAttachChanged(attached: Boolean) }
class AttachStateWrapper(private val listener: ViewAttachListener) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = listener.onAttachChanged(true)
    override fun onViewDetachedFromWindow(v: View) = listener.onAttachChanged(false)
}
class TreeOwner { val setListeners: MutableSet<ViewAttachListener> = LinkedHashSet() }
fun findTreeOwner(view: View): TreeOwner {
    var top = view
    while (top.parent is View) top = top.parent as View
    return (top.getTag(R_ID_TREE_OWNER) as TreeOwner?) ?: TreeOwner().also { top.setTag(R_ID_TREE_OWNER, it) }
}
private const val R_ID_TREE_OWNER = 0x7f0f0001

/** The lazy list's item keys, visible range and items. */
class RangeState(var value: Any?)
class LazyListProvider(val items: Any?)
class LazyListLayoutInfo(val provider: LazyListProvider)
class LazyItemRange(val range: IntProgression, val keys: LazyItemKeyProvider) {
    val keyList: List<Any?> get() = range.map { keys.key(it) }
}
class LazyListItems(val layoutInfo: LazyListLayoutInfo, val keys: LazyItemKeyProvider, val scope: LazyItemScope, val range: LazyItemRange)

/** AnimatedContent's placement of one target: its content, its size transform and its z index. */
class AnimatedPlacement(val content: Function4<Any?, Any?, Any?, Any?, Any?>, val transform: Function1<Any?, Any?>, val zIndex: Int)

/** Bring-into-view: the responder's rectangle in its own coordinates and the scroll that shows it. */
fun interface LayoutCoords { fun localRect(rect: Rect): Rect }
class BringIntoViewState(var size: Long) {
    /** How far to scroll so that rect fits in a box of the packed size; 0 on an axis where it fits. */
    fun computeScrollOffset(size: Long, rect: Rect): Long {
        fun axis(lo: Float, hi: Float, box: Float) = if (lo >= 0 && hi <= box) 0f else if (lo < 0) lo else minOf(lo, hi - box)
        return pack(axis(rect.left, rect.right, y0.f_2.d(size)), axis(rect.top, rect.bottom, y0.f_2.b(size)))
    }
}
class BringIntoViewResponder(val requesterState: BringIntoViewState) {
    companion object {
        fun localRectOf(responder: BringIntoViewResponder, coords: LayoutCoords, rect: Function0<Rect?>): Rect? =
            rect.invoke()?.let { coords.localRect(it) }
    }
}
