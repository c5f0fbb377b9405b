/*
 * Composable helpers that turn a changing target into an animated State. animateDp and
 * animateFloat fill in defaults, pick a converter and delegate to animateValue. animateValue
 * remembers an override slot, an AnimatedValue and a conflated channel across recompositions.
 * After each composition the current target is sent into the channel, and a launched effect
 * collects it and animates with the newest spec and listener. Each startReplaceableGroup is paired
 * with an end(false) so that the composer's group stack stays balanced.
 */
package app.animate

import app.compose.ComposeEffects
import app.compose.Composer
import app.compose.ComposerConstants
import app.compose.ComposerImpl
import app.compose.Effects
import app.compose.MutableState
import app.compose.State
import app.compose.StructuralPolicy
import app.engine.AnimationEngine
import app.engine.UiHelpers
import app.geometry.Offset
import app.geometry.Size
import app.layout.IntPair
import app.unit.Dp
import app.unit.IntOffset
import kotlinx.coroutines.channels.Channel

object AnimationDefaults2 {

    /**
     * animateFloat compares its spec against this exact instance by identity to decide whether to
     * swap in a spring that carries the threshold.
     */
    @JvmField
    val DefaultSpec: SpringAnimSpec = AnimationEngine.createSpring(0.0f, null, 7)

    init {
        // these reads and calls only load the classes involved
        VisibilityThresholds.thresholdMap
        Size.defaultBits
        UiHelpers.size(0.5f, 0.5f)
        Size.defaultBits
        Offset.defaultBits
        UiHelpers.offset(0.5f, 0.5f)
        Offset.defaultBits
        IntOffset.defaultBits
        IntPair.of(1, 1)
    }

    @JvmStatic
    fun animateDp(
        value: Float,
        spec: FiniteAnimSpec?,
        composer: Composer,
        changed: Int,
    ): State<*> {
        val impl = composer as ComposerImpl
        impl.startReplaceableGroup(-1407150062)
        val dp = Dp(value)
        val converter = Converters.dpConverter
        val shifted = changed shl 6
        // Defaults 8 makes animateValue ignore the threshold argument, so no visibility threshold
        // applies. The "DpAnimation" label is kept because bit 0x10 is clear.
        val state = animateValue(
            dp,
            converter,
            spec,
            null,
            "DpAnimation",
            null,
            impl,
            (changed and 0xe) or ((changed shl 3) and 0x380) or (0xe000 and shifted) or (shifted and 0x70000),
            8,
        )
        impl.end(false)
        return state
    }

    @JvmStatic
    fun animateFloat(
        value: Float,
        spec: FiniteAnimSpec?,
        label: String?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<*> {
        var activeSpec: AnimSpec? = spec
        val impl = composer as ComposerImpl
        impl.startReplaceableGroup(668842840)
        val defaultSpec = DefaultSpec
        // Bit 2 replaces the caller's spec with DefaultSpec, bit 4 picks threshold 0.01 over 0,
        // and bit 8 replaces the label. For example, defaults 6 gives DefaultSpec with threshold
        // 0.01.
        if ((defaults and 2) != 0) {
            activeSpec = defaultSpec
        }
        val threshold = if ((defaults and 4) != 0) 0.01f else 0.0f
        val name = if ((defaults and 8) != 0) "FloatAnimation" else label
        impl.startReplaceableGroup(841393662)
        // Only the shared default spring is replaced. The remembered spring is rebuilt when the
        // threshold differs from the previous composition or when nothing has been remembered yet.
        if (activeSpec === defaultSpec) {
            impl.startReplaceableGroup(1157296644)
            val thresholdChanged = impl.changed(threshold as Any?)
            var remembered = impl.rememberedValue()
            if (thresholdChanged || remembered === ComposerConstants.Empty) {
                remembered = AnimationEngine.createSpring(0.0f, threshold, 3)
                impl.updateRememberedValue(remembered)
            }
            impl.end(false)
            activeSpec = remembered as AnimSpec
        }
        impl.end(false)
        val shifted = changed shl 3
        val state = animateValue(
            value,
            Converters.floatConverter,
            activeSpec,
            threshold,
            name,
            null,
            impl,
            (changed and 0xe) or (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000),
            0,
        )
        impl.end(false)
        return state
    }

    @JvmStatic
    fun animateValue(
        target: Any?,
        typeConverter: ValueConverter,
        spec: AnimSpec?,
        threshold: Float?,
        label: String?,
        finishedListener: ((Any?) -> Any?)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<*> {
        val impl = composer as ComposerImpl
        impl.startReplaceableGroup(-1994373980)
        val empty = ComposerConstants.Empty
        var activeSpec: AnimSpec?
        if ((defaults and 4) != 0) {
            impl.startReplaceableGroup(-492369756)
            var remembered = impl.rememberedValue()
            if (remembered === empty) {
                remembered = AnimationEngine.createSpring(0.0f, null, 7)
                impl.updateRememberedValue(remembered)
            }
            impl.end(false)
            activeSpec = remembered as AnimSpec
        } else {
            activeSpec = spec
        }
        val visibility = if ((defaults and 8) != 0) null else threshold
        val name = if ((defaults and 0x10) != 0) "ValueAnimation" else label
        val listener = if ((defaults and 0x20) != 0) null else finishedListener

        impl.startReplaceableGroup(-492369756)
        var overrideSlot = impl.rememberedValue()
        if (overrideSlot === empty) {
            overrideSlot = ComposeEffects.mutableStateOf(null, StructuralPolicy.INSTANCE)
            impl.updateRememberedValue(overrideSlot)
        }
        impl.end(false)
        val overrideState = overrideSlot as MutableState<*>

        impl.startReplaceableGroup(-492369756)
        var animatableSlot = impl.rememberedValue()
        if (animatableSlot === empty) {
            animatableSlot = AnimatedValue(target, typeConverter, visibility, name)
            impl.updateRememberedValue(animatableSlot)
        }
        impl.end(false)
        val animatable = animatableSlot as AnimatedValue

        // These are kept as updated state so that the collector, which is launched once, still
        // reads the newest listener and spec on later compositions.
        val listenerState = ComposeEffects.rememberUpdatedState(listener, impl)
        // A spring whose threshold differs from the requested one is copied with the same damping
        // and stiffness. An equal threshold keeps the original instance.
        if (visibility != null && activeSpec is SpringAnimSpec) {
            if (activeSpec.visibilityThreshold != visibility) {
                activeSpec = SpringAnimSpec(activeSpec.dampingRatio, activeSpec.stiffness, visibility)
            }
        }
        val specState = ComposeEffects.rememberUpdatedState(activeSpec, impl)

        impl.startReplaceableGroup(-492369756)
        var channelSlot = impl.rememberedValue()
        if (channelSlot === empty) {
            // The channel is conflated, so only the newest unsent target is kept when targets
            // arrive faster than they are collected.
            channelSlot = Channel<Any?>(Channel.CONFLATED)
            impl.updateRememberedValue(channelSlot)
        }
        impl.end(false)
        @Suppress("UNCHECKED_CAST")
        val channel = channelSlot as Channel<Any?>

        // The send runs after each successful composition. The collector effect is keyed on the
        // remembered channel, so it keeps running rather than restarting while that channel stays
        // the same.
        Effects.sideEffect(SendLambda(channel, target), impl)
        Effects.launchedEffect(channel, ChannelCollector(channel, animatable, specState, listenerState), impl)
        // The override slot is created holding null, and then the result falls back to the
        // animatable's state view.
        val override = overrideState.value as State<*>?
        val result = override ?: animatable.stateView
        impl.end(false)
        return result
    }
}
