// Stand-in helper (not the app's code): how the Compose UI stand-ins build and update their plain
// Android views. A Modifier's simple parts (host.ViewElement) are folded into one ModState and
// applied to the view: padding, size/fillMax*/weight/align in the LayoutParams, background colour,
// shape and border in a GradientDrawable, click listener, alpha, offset and test tag. The rest of a
// modifier chain is ignored.
package host

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/** A modifier element that an emitted view shows. */
interface ViewElement : Modifier.Element {
    fun applyTo(state: ModState)
}

/** What a modifier chain asks of its view, collected in chain order. */
class ModState(val view: View, val density: Float) {
    var padStart = 0f; var padTop = 0f; var padEnd = 0f; var padBottom = 0f
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var minWidth = 0; var minHeight = 0
    var weight = 0f
    var gravity = -1
    var background: Color? = null
    var shape: Shape? = null
    var borderWidth = 0f
    var borderColor: Color? = null
    var onClick: (() -> Unit)? = null
    var clickEnabled = true
    var selected: Boolean? = null
    var alpha = 1f
    var offsetX = 0f; var offsetY = 0f
    var testTag: String? = null
    var contentDescription: String? = null
    var onFocus: ((Boolean) -> Unit)? = null

    fun px(dp: Dp): Float = if (dp.value.isNaN()) 0f else dp.value * density
    fun pxSize(dp: Dp): Int = Math.round(px(dp))

    /** Padding before any size or background is the view's margin-free inset: all of it adds up here. */
    fun pad(start: Dp, top: Dp, end: Dp, bottom: Dp) {
        padStart += px(start); padTop += px(top); padEnd += px(end); padBottom += px(bottom)
    }
}

/** Per-view handlers that the stand-ins and the modifier share (one listener dispatches to them). */
class NodeInfo {
    var ownClick: (() -> Unit)? = null
    var modClick: (() -> Unit)? = null
    var onValueChange: ((String) -> Unit)? = null
    var settingText = false
    var checked = false
    var baseBackground: Color? = null
    var baseShape: Shape? = null
    var baseBorderWidth = 0f
    var baseBorderColor: Color? = null
}

object Views {
    private const val INFO_KEY = 0x02ff0a01

    fun info(view: View): NodeInfo =
        (view.getTag(INFO_KEY) as? NodeInfo) ?: NodeInfo().also { view.setTag(INFO_KEY, it) }

    private fun updateClick(view: View) {
        val info = info(view)
        if (info.modClick == null && info.ownClick == null) {
            view.setOnClickListener(null)
            view.isClickable = false
        } else {
            view.setOnClickListener { (info.modClick ?: info.ownClick)?.invoke() }
        }
    }

    /** The click a stand-in gives its own view (a Button's onClick); null takes it away. */
    fun setOnClick(view: View, onClick: (() -> Unit)?) {
        info(view).ownClick = onClick
        updateClick(view)
    }

    /** A container's own colour, shape and border (Surface, Card ...), drawn under the modifier's. */
    fun setBase(view: View, color: Color?, shape: Shape?, borderWidth: Float = 0f, borderColor: Color? = null) {
        val info = info(view)
        info.baseBackground = color; info.baseShape = shape
        info.baseBorderWidth = borderWidth; info.baseBorderColor = borderColor
        (view.getTag(MOD_KEY) as? Modifier)?.let { apply(view, it) } ?: applyBackground(view, null)
    }

    /**
     * A clickable container with an icon and no words of its own (an IconButton) takes the icon's
     * contentDescription, so that it can be found and clicked by that name.
     */
    fun describeByIcon(group: ViewGroup) {
        group.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (group.contentDescription == null && child is android.widget.ImageView && child.contentDescription != null) {
                    group.contentDescription = child.contentDescription
                }
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    private const val MOD_KEY = 0x02ff0a02

    fun apply(view: View, modifier: Modifier) {
        view.setTag(MOD_KEY, modifier)
        val s = ModState(view, view.resources.displayMetrics.density)
        modifier.foldIn(s) { acc, e -> if (e is ViewElement) e.applyTo(acc); acc }
        view.setPaddingRelative(Math.round(s.padStart), Math.round(s.padTop), Math.round(s.padEnd), Math.round(s.padBottom))
        view.minimumWidth = s.minWidth
        view.minimumHeight = s.minHeight
        setLayout(view, s)
        applyBackground(view, s)
        val info = info(view)
        info.modClick = s.onClick
        updateClick(view)
        if (s.onClick != null) view.isEnabled = s.clickEnabled
        s.selected?.let { view.isSelected = it }
        view.alpha = s.alpha
        view.translationX = s.offsetX
        view.translationY = s.offsetY
        if (s.testTag != null) view.tag = s.testTag
        if (s.contentDescription != null) view.contentDescription = s.contentDescription
        val focus = s.onFocus
        view.onFocusChangeListener = if (focus == null) null else View.OnFocusChangeListener { _, has -> focus(has) }
    }

    private fun setLayout(view: View, s: ModState) {
        val lp = LinearLayout.LayoutParams(s.width, s.height, s.weight)
        if (s.gravity != -1) lp.gravity = s.gravity
        view.layoutParams = when (view.parent) {
            is FrameLayout -> FrameLayout.LayoutParams(s.width, s.height, if (s.gravity != -1) s.gravity else Gravity.NO_GRAVITY)
            else -> lp
        }
    }

    private fun applyBackground(view: View, s: ModState?) {
        val info = info(view)
        val color = s?.background ?: info.baseBackground
        val shape = s?.shape ?: info.baseShape
        val bw = if (s != null && s.borderWidth > 0f) s.borderWidth else info.baseBorderWidth * view.resources.displayMetrics.density
        val bc = s?.borderColor ?: info.baseBorderColor
        if (color == null && bc == null) {
            view.background = null
            return
        }
        val d = GradientDrawable()
        if (color != null && color != Color.Unspecified) d.setColor(color.toArgb())
        if (shape is androidx.compose.foundation.shape.RoundedCornerShape) {
            d.cornerRadius = shape.radiusPx(view.resources.displayMetrics.density)
        }
        if (bc != null && bw > 0f) d.setStroke(Math.round(bw), bc.toArgb())
        view.background = d
    }
}

/** The Context that new views are made with: the one of the view the composition is applied to. */
@Composable
fun hostContext(): Context {
    @Suppress("UNCHECKED_CAST")
    val applier = currentComposer.applier as AbstractApplier<View>
    return applier.root.context
}
