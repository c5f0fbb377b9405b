package app.ui.overlay

import app.ui.overlay.r_2

/** Forwards layout changes to the popup: [kind] 0 reports the parent coordinates, any other kind the content size. */
class PositionListener(private val popup: r_2, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val childCoordinates = arg as m1.u_2
                // The !! throws if i() returns null.
                popup.l(childCoordinates.i()!!)
            }
            else -> {
                // Size is stored before m() runs, so m() sees the new size.
                popup.popupContentSize = arg as h2.i_2
                popup.m()
            }
        }
    }
}
