// Stand-in (not the app's code): ComposableLambdaImpl under its obfuscated name, and the one value type
// of every composable-lambda name the app uses (layout.LayoutFunction, app.layout.LayoutFunction,
// q0.LayoutFunction). It hands every call on to a real composable lambda of the runtime, whose block
// wraps the Composer (j0.b0_2.wrap) before it calls the app's decompiled block, because that block
// casts its composer to j0.b0_2. Two of them over the same real lambda are equal.
package q0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class b_2 private constructor(private val real: ComposableLambda) :
    layout.LayoutFunction, app.layout.LayoutFunction, LayoutFunction, ComposableLambda by real {

    /** invoke with one parameter before the composer */
    fun b(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? = real.invoke(p1, p2, composer, changed)

    override fun equals(other: Any?): Boolean = other === this || other is b_2 && other.real === real

    override fun hashCode(): Int = System.identityHashCode(real)

    /** The block the real lambda calls: the app's block, given the wrapped composer. */
    private class Wrapping(val block: Any) :
        Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>,
        Function5<Any?, Any?, Any?, Any?, Any?, Any?>, Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(c: Any?, ch: Any?): Any? =
            (block as Function2<Any?, Any?, Any?>).invoke(w(c), ch)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, c: Any?, ch: Any?): Any? =
            (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, w(c), ch)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, c: Any?, ch: Any?): Any? =
            (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, w(c), ch)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Any?, ch: Any?): Any? =
            (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, w(c), ch)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Any?, ch: Any?): Any? =
            (block as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, w(c), ch)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, c: Any?, ch: Any?): Any? =
            (block as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, p5, w(c), ch)

        private fun w(c: Any?): Any? = if (c is Composer) j0.b0_2.wrap(c) else c

        override fun equals(other: Any?): Boolean = other === this || other is Wrapping && other.block == block

        override fun hashCode(): Int = block.hashCode()
    }

    companion object {
        /**
         * A block for real composable code to call: the app's decompiled block, given the wrapped
         * composer (the block itself if it is already a composable lambda of these).
         */
        @JvmStatic
        fun wrapBlock(block: Any): Any = if (block is ComposableLambda || block is Wrapping) block else Wrapping(block)

        /** composableLambdaInstance(key, tracked, block) */
        @JvmStatic
        fun instance(key: Int, tracked: Boolean, block: Any): b_2 =
            if (block is b_2) block else b_2(composableLambdaInstance(key, tracked, wrapBlock(block)))

        /** composableLambda(composer, key, tracked, block): remembered in the composition */
        @JvmStatic
        fun remembered(composer: Composer, key: Int, tracked: Boolean, block: Any): b_2 =
            if (block is b_2) block else b_2(composableLambda(composer, key, tracked, wrapBlock(block)))
    }
}
