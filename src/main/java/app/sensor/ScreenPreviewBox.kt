/*
 * Lays out a pixel-grid screen preview in whatever space the parent gives, with an optional
 * cropped background bitmap drawn beneath it. The grid's natural size is its cell width and height
 * times screenParams.scale. That size is either shrunk to fit the available box or scaled by its
 * share of the physical display. The result is centred by an offset and hosts ScreenViewUpdater,
 * which receives the remaining parameters unchanged.
 */
package app.sensor

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.ScreenParams

@Composable
fun ScreenPreviewBox(
    backgroundBitmap: Bitmap?,
    screenParams: ScreenParams,
    fillAvailable: Boolean,
    context: Context,
    showBackground: Boolean,
    onTouch: (PixelGridView) -> Unit,
    cornerRadiusPx: Float,
    frameVersion: Long,
    pixels: IntArray
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Imagem de fundo opcional
        backgroundBitmap?.let { bg ->
            Image(
                bitmap = bg.asImageBitmap(),
                contentDescription = stringResource(R.string.sensor_screen_preview_bg),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }

        // Available size in dp, infinite when unbounded
        val maxWPx = maxWidth.value
        val maxHPx = maxHeight.value

        // Each grid cell is drawn scale units wide, so a 128×64 grid at scale 2 wants 256×128.
        val pixelSize = screenParams.scale.toFloat()
        val desiredWPx = screenParams.width * pixelSize
        val desiredHPx = screenParams.height * pixelSize

        val finalWPx: Float
        val finalHPx: Float
        if (!fillAvailable) {
            val density = context.resources.displayMetrics
            // The size is the fraction of the device's pixel width and height that the grid would
            // cover, applied to the available dp; a zero display dimension falls back to the full
            // available size.
            val scaleX = if (density.widthPixels > 0f) desiredWPx / density.widthPixels else 1f
            val scaleY = if (density.heightPixels > 0f) desiredHPx / density.heightPixels else 1f
            finalWPx = maxWPx * scaleX
            finalHPx = maxHPx * scaleY
        } else {
            val scaleX = maxWPx / desiredWPx
            val scaleY = maxHPx / desiredHPx
            // One factor fits both axes and never enlarges the grid: 256×128 in a 200×300 space
            // gives factors 0.78 and 2.34, so 0.78 wins and the box becomes 200×100.
            val scaleFactor = minOf(scaleX, scaleY).coerceAtMost(1f)
            finalWPx = desiredWPx * scaleFactor
            finalHPx = desiredHPx * scaleFactor
        }

        // Centre the view inside the available space
        val offsetX = (maxWPx - finalWPx) / 2f
        // With the fit example above, this yields offsets 0 and 100, which centre the 100-tall box
        // in 300.
        val offsetY = (maxHPx - finalHPx) / 2f

        Box(
            modifier = Modifier
                .offset(offsetX.dp, offsetY.dp)
                .size(finalWPx.dp, finalHPx.dp)
        ) {
            ScreenViewUpdater(screenParams = screenParams, showBackground = showBackground, onTouch = onTouch, cornerRadiusPx = cornerRadiusPx,
                frameVersion = frameVersion, pixels = pixels)
        }
    }
}
