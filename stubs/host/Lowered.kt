// Stand-in helper (not the app's code): what the adapters under obfuscated names share when they hand a
// decompiled call on to a real-name @Composable stand-in: the real composer behind the app's wrapper, the
// defaults mask of lowered calls, packed values (Color and Dp as Long/Float), and decompiled content
// lambdas (which cast their composer to j0.b0_2) made callable by real composable code.
@file:Suppress("UNCHECKED_CAST")
package host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object Lowered {
    /** Composes [body] with the real composer behind [composer]. */
    @JvmStatic
    fun compose(composer: Composer, body: @Composable () -> Unit) {
        (body as (Composer, Int) -> Unit).invoke(j0.b0_2.unwrap(composer), 0)
    }

    /** The value a composable block gives, composed with the real composer behind [composer]. */
    @JvmStatic
    fun <T> value(composer: Composer, block: @Composable () -> T): T {
        var result: Any? = null
        compose(composer) { result = block() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Whether bit [i] of a lowered call's defaults mask is set (parameter i takes its default). */
    @JvmStatic
    fun dflt(mask: Int, i: Int): Boolean = (mask ushr i) and 1 != 0

    @JvmStatic
    fun color(packed: Long): Color = Color(packed.toULong())

    @JvmStatic
    fun packed(color: Color): Long = color.value.toLong()

    /** A packed colour that may be 0 for "not given": Unspecified then. */
    @JvmStatic
    fun colorOr(packed: Long, fallback: Color): Color = if (packed == 0L) fallback else color(packed)

    /** A colour of the scheme, packed: 0 = primary, 1 = onSurfaceVariant, else onSurface. */
    @JvmStatic
    fun schemeColor(scheme: androidx.compose.material3.ColorScheme, which: Int): Long = packed(
        when (which) {
            0 -> scheme.primary
            1 -> scheme.onSurfaceVariant
            else -> scheme.onSurface
        }
    )

    @JvmStatic
    fun mod(modifier: Modifier?): Modifier = modifier ?: Modifier

    /** A real composable lambda as a block decompiled code can invoke (it may pass the app's composer wrapper). */
    @JvmStatic
    fun block(body: @Composable () -> Unit): Function2<Any?, Any?, Unit> = { c, _ ->
        (body as (Composer, Int) -> Unit).invoke(j0.b0_2.unwrap(c as Composer), 0)
    }

    /** Calls a decompiled (Composer, Int) block from real composable code. */
    @Composable
    @JvmStatic
    fun content(block: Any?) {
        if (block == null) return
        (q0.b_2.wrapBlock(block) as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
    }

    /** Calls a decompiled (scope, Composer, Int) block from real composable code. */
    @Composable
    @JvmStatic
    fun content(scope: Any?, block: Any?) {
        if (block == null) return
        Invoke.f3(q0.b_2.wrapBlock(block)).invoke(scope, currentComposer, 0)
    }

    /** Calls a decompiled (p1, p2, Composer, Int) block from real composable code. */
    @Composable
    @JvmStatic
    fun content(scope: Any?, arg: Any?, block: Any?) {
        if (block == null) return
        Invoke.f4(q0.b_2.wrapBlock(block)).invoke(scope, arg, currentComposer, 0)
    }
}
