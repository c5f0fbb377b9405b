// Stand-in for Compose animation core (not the real library): specs are plain values; nothing
// animates: an animated state is its target at once, Animatable.animateTo sets the value (an
// infinite repeat then waits until cancelled, as the real one never returns).
@file:JvmName("AnimationSpecKt")
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.awaitCancellation

fun interface Easing {
    fun transform(fraction: Float): Float
}

/**
 * Every easing here is the identity, so a fraction comes back unchanged. In the library, all of
 * these except LinearEasing are cubic curves.
 */
val FastOutSlowInEasing: Easing = Easing { it }
val LinearOutSlowInEasing: Easing = Easing { it }
val FastOutLinearInEasing: Easing = Easing { it }
val LinearEasing: Easing = Easing { it }

interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>
interface DurationBasedAnimationSpec<T> : FiniteAnimationSpec<T>

class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : DurationBasedAnimationSpec<T>

enum class RepeatMode { Restart, Reverse }

class InfiniteRepeatableSpec<T>(val animation: DurationBasedAnimationSpec<T>, val repeatMode: RepeatMode = RepeatMode.Restart) : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(animation, repeatMode)

/**
 * Both arguments are ignored and no values are kept, whereas the library returns a SpringSpec that
 * holds the damping ratio and stiffness.
 */
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f): FiniteAnimationSpec<T> = object : FiniteAnimationSpec<T> {}

interface AnimationVector
class AnimationVector1D(var value: Float) : AnimationVector

class Animatable<T, V : AnimationVector>(initialValue: T) {
    /** The converter and threshold only shape the steps of a real animation; here it jumps. */
    constructor(initialValue: T, typeConverter: Any?, visibilityThreshold: T?, label: String?) : this(initialValue)

    private val valueState = mutableStateOf(initialValue)
    var value: T
        get() = valueState.value
        private set(v) { valueState.value = v }
    var targetValue: T by mutableStateOf(initialValue)
        private set
    val isRunning: Boolean get() = false

    suspend fun snapTo(targetValue: T) {
        this.targetValue = targetValue
        value = targetValue
    }

    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T> = spring(), initialVelocity: T? = null) {
        snapTo(targetValue)
        if (animationSpec is InfiniteRepeatableSpec<*>) awaitCancellation()
    }

    suspend fun stop() {}

    fun asState(): State<T> = valueState

    companion object
}

fun Animatable(initialValue: Float, visibilityThreshold: Float = 0.01f): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

@Composable
fun animateDpAsState(
    targetValue: Dp,
    animationSpec: AnimationSpec<Dp> = spring(),
    label: String = "DpAnimation",
    finishedListener: ((Dp) -> Unit)? = null
): State<Dp> = rememberUpdatedTarget(targetValue)

@Composable
private fun <T> rememberUpdatedTarget(target: T): State<T> {
    val state = remember { mutableStateOf(target) }
    state.value = target
    return state
}

/** A transition between states: here it is always at its target. */
class Transition<S> internal constructor(initial: S, val label: String?) {
    var currentState: S by mutableStateOf(initial)
        internal set
    var targetState: S by mutableStateOf(initial)
        internal set
    val isRunning: Boolean get() = currentState != targetState
}

@Composable
fun <T> updateTransition(targetState: T, label: String? = null): Transition<T> {
    val transition = remember { Transition(targetState, label) }
    transition.targetState = targetState
    transition.currentState = targetState
    return transition
}
