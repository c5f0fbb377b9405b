// Stand-in for Material3's Icon (not the real library): an ImageView with a plain placeholder (a
// solid rounded square of the tint colour, or a colour taken from the icon's name when the tint is
// unspecified), sized by the vector's default size; its contentDescription is the given one, else
// the icon's name.
@file:JvmName("IconKt")
package androidx.compose.material3

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import host.ViewApplier
import host.Views
import host.hostContext

@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    val context = hostContext()
    ComposeNode<ImageView, ViewApplier>(
        factory = { ImageView(context) },
        update = {
            set(listOf(imageVector, tint)) {
                val density = resources.displayMetrics.density
                val colour = if (tint.isSpecified && tint != Color.Transparent) tint.toArgb()
                    else (0xFF000000.toInt() or (imageVector.name.hashCode() and 0xFFFFFF))
                setImageDrawable(GradientDrawable().apply {
                    setColor(colour)
                    cornerRadius = 4f * density
                    setSize(Math.round(imageVector.defaultWidth.value * density), Math.round(imageVector.defaultHeight.value * density))
                })
            }
            set(contentDescription ?: imageVector.name) { this.contentDescription = it }
            set(modifier) { Views.apply(this, it) }
        }
    )
}
