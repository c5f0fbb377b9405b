// Stand-in (not the app's code): animation-core and geometry helpers under the project-style holders
// app.engine.AnimationEngine (createSpring = spring with the lowered defaults mask) and UiHelpers (Size
// and Offset packed into a Long).
package app.engine

import app.animate.SpringAnimSpec

object AnimationEngine {
    /** spring(dampingRatio, visibilityThreshold): mask bit 1 = default damping (no bounce), bit 2 = the
     *  default stiffness (medium), bit 4 = no threshold. */
    @JvmStatic
    fun createSpring(dampingRatio: Float, visibilityThreshold: Any?, defaults: Int): SpringAnimSpec = SpringAnimSpec(
        if (defaults and 1 != 0) 1f else dampingRatio,
        1500f,
        if (defaults and 4 != 0) null else visibilityThreshold,
    )
}

object UiHelpers {
    @JvmStatic
    fun size(width: Float, height: Float): Long = f0.b_2.Z(width, height)

    @JvmStatic
    fun offset(x: Float, y: Float): Long = f0.b_2.K(x, y)
}
