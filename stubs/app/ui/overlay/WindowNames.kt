// Stand-in (not the app's code): Compose UI's window internals under obfuscated names, as the app's
// copies of the Popup and Dialog code name them: r_2 = PopupLayout (a view that would be added to the
// window manager), u_2 = PopupProperties, q_2 = DialogWrapper (a real android Dialog holding the content
// view). The real-name Popup/Dialog stand-ins show their content inline instead, so these are
// compile-level except for what their own members do.
@file:Suppress("UNUSED_PARAMETER")
package app.ui.overlay

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

/** PopupProperties */
class u_2(@JvmField val focusable: Boolean = false, @JvmField val dismissOnBackPress: Boolean = true)

/** PopupLayout */
class r_2(context: Context, @JvmField val r: View) : FrameLayout(context) {
    /** locationOnScreen of the parent */
    @JvmField val E: IntArray = IntArray(2)
    @JvmField val t: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @JvmField val u: WindowManager.LayoutParams = WindowManager.LayoutParams()
    var popupContentSize: h2.i_2? = null
    private var parentCoordinates: Any? = null
    private var onDismiss: (() -> Any?)? = null
    private var properties: u_2? = null

    /** updateParameters(onDismiss, properties, testTag, layoutDirection) */
    fun j(onDismiss: () -> Any?, properties: u_2, testTag: String, layoutDirection: h2.j_2) {
        this.onDismiss = onDismiss
        this.properties = properties
        tag = testTag
        this.layoutDirection = if (layoutDirection == h2.j_2.Rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /** updatePosition: the popup stays where its window puts it here. */
    fun k() {}

    /** updateParentLayoutCoordinates */
    fun l(coordinates: Any) {
        parentCoordinates = coordinates
        k()
    }

    /** updateParentBounds */
    fun m() {}

    fun getCanCalculatePosition(): Boolean = parentCoordinates != null && popupContentSize != null
}

/** DialogWrapper: k = its properties (a = dismissOnBackPress), j = onDismissRequest */
class q_2(context: Context, @JvmField var j: () -> Any?, @JvmField var k: Properties) : Dialog(context) {
    class Properties(@JvmField val a: Boolean, @JvmField val b: Boolean)
}
