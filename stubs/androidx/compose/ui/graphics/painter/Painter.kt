// Stand-in for Compose UI's Painter (not the real library): what an Image shows; a resource painter
// keeps its drawable id, a bitmap painter its bitmap.
package androidx.compose.ui.graphics.painter

import androidx.compose.ui.graphics.ImageBitmap

abstract class Painter

class ResourcePainter(val resId: Int) : Painter() {
    override fun equals(other: Any?) = other is ResourcePainter && other.resId == resId
    override fun hashCode() = resId
}

class BitmapPainter(val image: ImageBitmap) : Painter()
