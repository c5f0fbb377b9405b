// Stand-in (not the app's code): RoundedCornerShape(Dp) under the project-style holder shapes.Shapes.
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object Shapes {
    @JvmStatic fun rounded(corner: Float): Shape = RoundedCornerShape(Dp(corner))
}
