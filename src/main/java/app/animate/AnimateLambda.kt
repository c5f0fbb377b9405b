/*
 * Adapts two animation callbacks to one single-argument function, and which constructor built the
 * object decides its behaviour. Kind 0 reads its argument as a frame time. It passes that time to
 * the engine's step function along with the animation scope held in an object reference. Kind 1
 * reads its argument as an Offset and passes only its y component to the progress animator.
 */
package app.animate

import app.compose.FloatStateHolder
import app.compose.State
import app.engine.AnimationEngine
import app.geometry.Offset
import app.input.PointerScope
import app.input.PointerScopeImpl
import app.ranges.FloatRange
import app.sensor.ProgressAnimator
import kotlin.jvm.internal.Ref

class AnimateLambda : (Any?) -> Any? {
    /**
     * Each constructor sets this once: 1 for the pointer-scope form and 0 for the object-reference
     * form. invoke casts target, spec and state according to it.
     */
    val kind: Int
    val target: Any?
    val value: Float
    val spec: Any?
    val onFinished: (Any?) -> Any?
    val state: State<*>

    constructor(
        target: PointerScopeImpl,
        value: Float,
        spec: FloatRange,
        onFinished: (Any?) -> Any?,
        state: FloatStateHolder,
    ) {
        this.kind = 1
        this.target = target
        this.value = value
        this.spec = spec
        this.onFinished = onFinished
        this.state = state
    }

    constructor(
        target: Ref.ObjectRef<*>,
        value: Float,
        spec: Animation,
        state: AnimationState,
        onFinished: (Any?) -> Any?,
    ) {
        this.kind = 0
        this.target = target
        this.value = value
        this.spec = spec
        this.state = state
        this.onFinished = onFinished
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val frameTime = (value as Number).toLong()
                // The reference must already hold a scope when a frame arrives, because a null
                // element throws here.
                val scope = (target as Ref.ObjectRef<*>).element!!
                AnimationEngine.stepAnimation(
                    scope as AnimationScope,
                    frameTime,
                    this.value,
                    spec as Animation,
                    state as AnimationState,
                    onFinished,
                )
            }

            else -> {
                val packed = (value as Offset).packedValue
                ProgressAnimator.animateStep(
                    target as PointerScope,
                    this.value,
                    spec as FloatRange,
                    onFinished,
                    state as FloatStateHolder,
                    Offset.yOf(packed),
                )
            }
        }
        return Unit
    }
}
