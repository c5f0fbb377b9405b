/*
 * Bridges a PixelGridView into Compose. The view is created once, and on each recomposition update
 * copies the grid size, pixel source, touch handling, scale, corner radius and border settings
 * onto it, then asks for a redraw when the frame version differs from the view's.
 */
package app.sensor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.torsavo.zaltavel.data.model.ScreenParams

@Composable
fun ScreenViewUpdater(
    screenParams: ScreenParams,
    showBackground: Boolean,
    onTouch: ((PixelGridView) -> Unit),
    cornerRadiusPx: Float,
    frameVersion: Long,
    pixels: IntArray
) {
    // The factory runs once per view instance, while update runs again whenever a captured
    // parameter changes, so every setting below is reapplied each time.
    AndroidView(
        factory = { ctx -> PixelGridView(ctx) },
        modifier = Modifier.fillMaxSize(),
        update = { view ->
            // A new grid size drops the cached bitmap and path
            if (screenParams.width != view.pixelWidth || screenParams.height != view.pixelHeight) {
                view.pixelWidth = screenParams.width
                view.pixelHeight = screenParams.height
                view.bitmap = null
                view.pathDirty = true
            }
            view.pixelsProvider = { pixels }
            view.touchEnabled = showBackground
            view.touchListener = onTouch
            view.displayScale = screenParams.scale
            view.cornerRadiusPx = cornerRadiusPx
            view.borderWidthPx = screenParams.borderWidthPx
            view.borderColor = screenParams.borderColor.toInt()
            // Redraw only when the frame version changed
            if (view.version != frameVersion) view.invalidate()
        }
    )
}
