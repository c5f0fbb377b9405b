// Stand-in (not the app's code): animation-core under the names the app's copies in app.animate give it,
// joined to the real-name stand-ins (androidx.compose.animation.core), where nothing animates:
// AnimatedValue is Animatable (animateTo jumps to the target), AnimSpec/FiniteAnimSpec the specs,
// SpringAnimSpec a spring's values, ValueConverter/Converters the two-way converters (t1_2),
// AnimationController a Transition (a frame or a new target puts it at its target at once).
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package app.animate

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

typealias AnimSpec = AnimationSpec<Any?>
typealias FiniteAnimSpec = FiniteAnimationSpec<Any?>

/** spring(dampingRatio, stiffness, visibilityThreshold) */
class SpringAnimSpec(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: Any?) : FiniteAnimSpec

typealias ValueConverter = t1_2

object Converters {
    @JvmField val floatConverter = t1_2({ v: Float -> AnimationVector1D(v) }, { v: AnimationVector1D -> v.value })
    @JvmField val dpConverter = t1_2({ v: Dp -> AnimationVector1D(v.value) }, { v: AnimationVector1D -> Dp(v.value) })
}

object VisibilityThresholds {
    @JvmField val thresholdMap: Map<t1_2, Any> = mapOf(Converters.floatConverter to 0.01f, Converters.dpConverter to Dp(0.1f))
}

typealias AnimatedValue = Animatable<Any?, AnimationVector>

/** The target it is animating to, as a state. */
val AnimatedValue.targetState: androidx.compose.runtime.State<Any?>
    get() = object : androidx.compose.runtime.State<Any?> {
        override val value: Any? get() = targetValue
    }

fun AnimatedValue.currentValue(): Any? = value

val AnimatedValue.stateView: j0.s1_2<Any?> get() = j0.s1_2.of(asState())

suspend fun Animatable.Companion.animateTo(animatable: AnimatedValue, target: Any?, spec: AnimSpec) {
    animatable.animateTo(target, spec)
}

typealias AnimationController = Transition<Any?>

/** Whether it is at its target (no frame is needed). */
fun AnimationController.isFinished(): Boolean = !isRunning

/** One frame: here the transition reaches its target at once. */
fun AnimationController.advance(durationScale: Float, frameTimeNanos: Long) {
    currentState = targetState
}

/** animateTo(target) in composition: the new target, reached at once. */
fun AnimationController.content(target: Any?, composer: Composer, changed: Int) {
    targetState = target
    currentState = target
}

/** updateTarget(target) in composition. */
fun AnimationController.run(target: Any?, composer: Composer, changed: Int) = content(target, composer, changed)

/** An animation as a function of its play time (animation core's Animation): its value then, and its length. */
interface Animation {
    val durationNanos: Long
    fun valueAt(playTimeNanos: Long): Any?
}

/** Where an animation's frames land (animation core's AnimationState, a state of the value). */
class AnimationState(initialValue: Any?) : app.compose.State<Any?> {
    override var value: Any? = initialValue
    var lastFrameTimeNanos = Long.MIN_VALUE
    var finishedTimeNanos = Long.MIN_VALUE
    var isRunning = false
}

/** One run of an animation (animation core's AnimationScope), started at [startTimeNanos]. */
class AnimationScope(var value: Any?, val startTimeNanos: Long) {
    var playTimeNanos = 0L
    var isRunning = true
}
