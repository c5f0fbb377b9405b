// Stand-in for Compose animation's AnimatedContent and transitions (not the real library): no
// animation; the content for the target state is composed at once, keyed by contentKey. The
// transition spec is still asked once per change of target, as the real one does.
@file:JvmName("AnimatedContentKt")
package androidx.compose.animation

import android.widget.LinearLayout
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.LinearNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

abstract class EnterTransition {
    /**
     * Returns this transition alone and drops the added one, while the library's plus merges the
     * two.
     */
    operator fun plus(enter: EnterTransition): EnterTransition = this
    companion object {
        val None: EnterTransition = object : EnterTransition() {}
    }
}

abstract class ExitTransition {
    /**
     * Returns this transition alone and drops the added one, while the library's plus merges the
     * two.
     */
    operator fun plus(exit: ExitTransition): ExitTransition = this
    companion object {
        val None: ExitTransition = object : ExitTransition() {}
    }
}

private class Fade(val spec: FiniteAnimationSpec<Float>, val alpha: Float)
private class FadeIn(val fade: Fade) : EnterTransition()
private class FadeOut(val fade: Fade) : ExitTransition()

fun fadeIn(animationSpec: FiniteAnimationSpec<Float> = spring(), initialAlpha: Float = 0f): EnterTransition = FadeIn(Fade(animationSpec, initialAlpha))
fun fadeOut(animationSpec: FiniteAnimationSpec<Float> = spring(), targetAlpha: Float = 0f): ExitTransition = FadeOut(Fade(animationSpec, targetAlpha))

class SizeTransform(val clip: Boolean = true)

class ContentTransform(
    val targetContentEnter: EnterTransition,
    val initialContentExit: ExitTransition,
    targetContentZIndex: Float = 0f,
    val sizeTransform: SizeTransform? = SizeTransform()
) {
    var targetContentZIndex: Float = targetContentZIndex
}

interface AnimatedVisibilityScope

interface AnimatedContentScope : AnimatedVisibilityScope

interface AnimatedContentTransitionScope<S> {
    val initialState: S
    val targetState: S
}

private object ContentScope : AnimatedContentScope

private class TransitionScope<S>(override val initialState: S, override val targetState: S) : AnimatedContentTransitionScope<S>

private class Last<S>(var state: S)

@Composable
fun <S> Transition<S>.AnimatedContent(
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { ContentTransform(fadeIn(), fadeOut()) },
    contentAlignment: Alignment = Alignment.TopStart,
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit
) {
    val target = targetState
    val last = remember { Last(target) }
    remember(contentKey(target)) {
        TransitionScope(last.state, target).transitionSpec()
        last.state = target
    }
    // The content sits in a vertical linear layout, and only the target's content stays composed.
    // The library's AnimatedContent lays content out in a Box and keeps the outgoing content
    // composed while it exits.
    LinearNode(LinearLayout.VERTICAL, modifier, contentAlignment.gravity, 0.dp) {
        key(contentKey(target)) {
            ContentScope.content(target)
        }
    }
}

@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { ContentTransform(fadeIn(), fadeOut()) },
    contentAlignment: Alignment = Alignment.TopStart,
    label: String = "AnimatedContent",
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit
) {
    updateTransition(targetState, label).AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}
