// Stand-in for Compose foundation's Arrangement (not the real library): each arrangement gives the
// LinearLayout gravity along its axis and the space between children (shown as an empty divider).
package androidx.compose.foundation.layout

import android.view.Gravity
import androidx.compose.ui.unit.Dp

/**
 * Each arrangement is reduced to a LinearLayout gravity and a fixed gap between children, and Row
 * or Column masks that gravity to its own main axis.
 */
object Arrangement {
    interface Horizontal {
        val gravity: Int
        val spacing: Dp get() = Dp(0f)
    }

    interface Vertical {
        val gravity: Int
        val spacing: Dp get() = Dp(0f)
    }

    interface HorizontalOrVertical : Horizontal, Vertical {
        override val gravity: Int
        override val spacing: Dp
    }

    private class Along(private val h: Int, private val v: Int, override val spacing: Dp = Dp(0f)) : HorizontalOrVertical {
        override val gravity: Int get() = h or v
    }

    private class HOnly(override val gravity: Int) : Horizontal
    private class VOnly(override val gravity: Int) : Vertical

    val Start: Horizontal = HOnly(Gravity.START)
    val End: Horizontal = HOnly(Gravity.END)
    val Top: Vertical = VOnly(Gravity.TOP)
    val Bottom: Vertical = VOnly(Gravity.BOTTOM)
    val Center: HorizontalOrVertical = Along(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL)
    /**
     * Compose spreads the free space between, around or evenly; these three give no gravity and no
     * gap, so the children just pack at the start.
     */
    val SpaceBetween: HorizontalOrVertical = Along(0, 0)
    val SpaceEvenly: HorizontalOrVertical = Along(0, 0)
    val SpaceAround: HorizontalOrVertical = Along(0, 0)

    fun spacedBy(space: Dp): HorizontalOrVertical = Along(0, 0, space)
    fun spacedBy(space: Dp, alignment: androidx.compose.ui.Alignment.Horizontal): Horizontal =
        object : Horizontal { override val gravity = alignment.gravity; override val spacing = space }
    fun spacedBy(space: Dp, alignment: androidx.compose.ui.Alignment.Vertical): Vertical =
        object : Vertical { override val gravity = alignment.gravity; override val spacing = space }
}
