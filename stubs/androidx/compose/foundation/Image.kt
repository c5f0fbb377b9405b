// Stand-in for Compose foundation's Image and Canvas (not the real library): Image emits an
// ImageView (a bitmap shows for real; a painter resource shows its drawable); Canvas emits an empty
// View (nothing is drawn here).
@file:JvmName("ImageKt")
package androidx.compose.foundation

import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.painter.ResourcePainter
import androidx.compose.ui.layout.ContentScale
import host.ViewApplier
import host.Views
import host.hostContext

@Composable
fun Image(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f
) {
    Image(BitmapPainter(bitmap), contentDescription, modifier, alignment, contentScale, alpha)
}

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f
) {
    val context = hostContext()
    ComposeNode<ImageView, ViewApplier>(
        factory = { ImageView(context) },
        update = {
            set(modifier) { Views.apply(this, it) }
            set(painter) {
                when (it) {
                    is BitmapPainter -> setImageBitmap(it.image.bitmap)
                    is ResourcePainter -> setImageResource(it.resId)
                    else -> setImageDrawable(null)
                }
            }
            set(contentScale) { scaleType = if (it == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER }
            set(contentDescription) { this.contentDescription = it }
            set(alpha) { this.imageAlpha = (it * 255).toInt() }
        }
    )
}

@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    val context = hostContext()
    ComposeNode<View, ViewApplier>(
        factory = { View(context) },
        update = { set(modifier) { Views.apply(this, it) } }
    )
}
