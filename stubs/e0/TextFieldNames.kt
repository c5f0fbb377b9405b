// Stand-in (not the app's code): Compose foundation's text-field internals (the legacy CoreTextField's
// state, its selection manager, the lambdas of its modifier chain) under obfuscated names, as the app's
// copies of that code read them. The real-name text fields here are EditTexts that keep their own text,
// focus and selection, so these are compile-level shapes: the states start empty and the lambdas do
// what their place in the chain asks (record the coordinates or focus, decline key events).
@file:Suppress("UNUSED_PARAMETER")
package e0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/** A selection's two ends (start, end) */
class Selection(@JvmField val a: Int, @JvmField val b: Int)

/** LegacyTextFieldState as the field's modifier chain reads it */
class i0_2 {
    @JvmField val g: FocusRequester = FocusRequester()
    /** the handle being dragged (c0.p0_2), or null */
    @JvmField val o: MutableState<Any?> = mutableStateOf(null)
    @JvmField var hasFocus: Boolean = false
    @JvmField var coordinates: Any? = null
    @JvmField var selection: Selection? = null

    /** hasFocus */
    fun d(): Boolean = hasFocus

    /** the selection being shown, or null */
    fun e(): Selection? = selection
}

/** TextFieldSelectionManager */
class y0_2 {
    @JvmField var value: b2.f0_2 = b2.f0_2("", 0L, 6)
    @JvmField var b: b2.p_2 = object : b2.p_2 { override fun b(offset: Int) = offset }
    @JvmField var d: c0.f2_2? = null
    @JvmField val o: MutableState<Any?> = mutableStateOf(null)
    @JvmField val p: MutableState<Any?> = mutableStateOf(null)

    /** value */
    fun i(): b2.f0_2 = value
}

/** The field's handler object (variant 1) */
class d0_2(@JvmField val state: i0_2, @JvmField val variant: Int)

/** The field's pointer-input block (tap to focus); no pointer events reach it here, so it waits. */
class h0_2(@JvmField val state: i0_2, @JvmField val handler: d0_2, @JvmField val completion: Any?) :
    suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) = kotlinx.coroutines.awaitCancellation()
}

/** The field's callbacks: 5 = onGloballyPositioned, 6 = onFocusChanged, 7 = onPreviewKeyEvent */
class s_2(@JvmField val state: i0_2, @JvmField val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (variant) {
        5 -> { state.coordinates = arg; Unit }
        6 -> { state.hasFocus = (arg as? androidx.compose.ui.focus.FocusState)?.hasFocus ?: false; Unit }
        else -> false
    }
}

/** The field's selection-handle drag modifier (composed); no drags reach it here. */
class b0_2(@JvmField val state: i0_2, @JvmField val variant: Int) : Function3<Modifier, Any?, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Any?, changed: Int): Modifier = modifier
}

/** A magnifier's source-center lambda */
abstract class g0_2 : Function1<Any?, Any?>
