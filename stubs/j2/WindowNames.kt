// Stand-in (not the app's code): Compose UI's window package (Popup) under obfuscated names, as the app's
// copy of the Popup content code names it: r_2 = PopupLayout (= app.ui.overlay.r_2), b_2.k = the
// popup semantics block, e_2.c = the popup's measure policy (a plain box here), i_2 = the callback that
// hands the content's coordinates to the popup.
@file:Suppress("UNCHECKED_CAST")
package j2

import android.widget.LinearLayout
import androidx.compose.foundation.layout.LinearPolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp

typealias r_2 = app.ui.overlay.r_2

/** semantics { popup() } */
object b_2 {
    @JvmField val k: Function1<Any?, Unit> = { (it as? t1.i_2)?.d(t1.q_2.r, Unit) }
}

/** PopupMeasurePolicy */
object e_2 {
    @JvmField val c: MeasurePolicy = LinearPolicy(LinearLayout.VERTICAL, 0, Dp(0f))
}

/** onGloballyPositioned { popup.updateParentLayoutCoordinates(it) } (variant 1: the child's own coordinates) */
class i_2(@JvmField val popup: r_2, @JvmField val variant: Int) : Function1<Any?, Unit> {
    override fun invoke(coordinates: Any?) {
        if (coordinates != null) popup.l(coordinates)
    }
}
