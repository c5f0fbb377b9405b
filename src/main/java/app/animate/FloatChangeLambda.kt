/*
 * Bundles three frame or state callbacks into one function object, with kind choosing which one
 * runs: advancing an AnimationController by a frame time, forwarding a float to a callback, or
 * writing a scaled size into a MutableState. The secondary constructor always picks kind 0.
 */
package app.animate

import androidx.compose.runtime.MutableState
import app.ui.gateway.ResultUtils
import app.util.SizeUtils

class FloatChangeLambda(
    private val scale: Float,
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Unit> {
    /**
     * FrameSamplingCoroutine builds one of these for each frame, with a scale it reads just before
     * that frame.
     */
    constructor(controller: AnimationController, scale: Float) : this(scale, 0, controller)
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val time = (value as Number).toLong()
                val controller = target as AnimationController
                // A finished controller is skipped, so a frame that arrives late does not advance
                // it again.
                if (!controller.isFinished()) controller.advance(scale, time)
            }
            1 -> {
                val floatValue = (value as Number).toFloat()
                // Here scale is the value to compare against, so an input equal to it is dropped.
                // For example, with scale 1f, an input of 1f is ignored and 0.5f is forwarded.
                if (floatValue != scale) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (Float) -> Unit)(floatValue)
                }
            }
            else -> {
                // Scales the incoming size and only publishes it when it differs from the stored one.
                val newSize = value as SizeUtils
                val newWidth = newSize.getWidth().toFloat() * scale
                val newHeight = newSize.getHeight().toFloat() * scale
                @Suppress("UNCHECKED_CAST")
                val holder = target as MutableState<SizeUtils>
                val current = holder.value
                // Example: a 100x50 size with scale 2 gives 200x100. If the state already holds
                // 200x100, nothing is written and the state does not change.
                if (current.getWidth().toFloat() != newWidth || current.getHeight().toFloat() != newHeight) {
                    holder.value = SizeUtils(ResultUtils.packSize(newWidth, newHeight))
                }
            }
        }
    }
}
