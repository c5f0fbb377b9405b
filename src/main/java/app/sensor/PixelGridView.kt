package app.sensor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/**
 * The simulated screen: [pixelWidth] × [pixelHeight] ARGB pixels from [pixelsProvider], drawn
 * scaled to the view without smoothing, with rounded corners and a border. [touchEnabled] and
 * [touchListener] are kept for the touch report.
 */
class PixelGridView(context: Context) : View(context) {
    var pixelWidth = 0
    var pixelHeight = 0
    var bitmap: Bitmap? = null
    var pathDirty = true
    var pixelsProvider: () -> IntArray = { IntArray(0) }
    var touchEnabled = false
    var touchListener: ((PixelGridView) -> Unit)? = null
    var displayScale = 1
    var cornerRadiusPx = 0f
    var borderWidthPx = 0
    var borderColor = 0
    var version = -1L

    private val paint = Paint().apply { isFilterBitmap = false }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()

    /** The current pixels as a bitmap, or null when they don't fill the grid. */
    fun render(): Bitmap? {
        val pixels = pixelsProvider()
        if (pixelWidth <= 0 || pixelHeight <= 0 || pixels.size != pixelWidth * pixelHeight) return null
        val target = bitmap?.takeIf { it.width == pixelWidth && it.height == pixelHeight }
            ?: Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888).also { bitmap = it }
        target.setPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight)
        return target
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        pathDirty = true
    }

    override fun onDraw(canvas: Canvas) {
        val image = render() ?: return
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        if (pathDirty) {
            clip.reset()
            clip.addRoundRect(bounds, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW)
            pathDirty = false
        }
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawBitmap(image, Rect(0, 0, image.width, image.height), bounds, paint)
        canvas.restore()
        if (borderWidthPx > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidthPx.toFloat()
            canvas.drawRoundRect(bounds, cornerRadiusPx, cornerRadiusPx, borderPaint)
        }
    }
}
