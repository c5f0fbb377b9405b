/*
 * Holds the arguments for one RemoteScreenImage call and passes them on unchanged when invoked.
 * This lets the call be carried around as an object and drawn later from composable code.
 */
package app.sensor

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.torsavo.zaltavel.data.model.ScreenParams

class ScreenPreviewContent(
    private val params: ScreenParams,
    private val bitmap: Bitmap,
    private val pixels: IntArray,
    private val frameTime: Long,
    private val dimmed: Boolean,
    private val onClick: (Offset) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
) {

    /**
     * Must run inside a composition, because it emits UI through RemoteScreenImage.
     */
    @Composable
    operator fun invoke() {
        RemoteScreenImage(
            params = params,
            bitmap = bitmap,
            pixels = pixels,
            frameTime = frameTime,
            dimmed = dimmed,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
        )
    }
}
