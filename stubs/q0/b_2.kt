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

    /**
     * The block the real lambda calls: the app's block, given the wrapped composer. One class per
     * arity, each of one FunctionN only, since a Kotlin cast to a function type checks the arity the
     * object reports (the first FunctionN it implements).
     */
    private abstract class Wrapping(val block: Any) {
        protected fun w(c: Any?): Any? = if (c is Composer) j0.b0_2.wrap(c) else c

        override fun equals(other: Any?): Boolean = other === this || other is Wrapping && other.block == block

        override fun hashCode(): Int = block.hashCode()
    }

    @Suppress("UNCHECKED_CAST")
    private class Wrapping2(block: Any) : Wrapping(block), Function2<Any?, Any?, Any?> {
        override fun invoke(c: Any?, ch: Any?): Any? =
            (block as Function2<Any?, Any?, Any?>).invoke(w(c), ch)
    }

    @Suppress("UNCHECKED_CAST")
    private class Wrapping3(block: Any) : Wrapping(block), Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, c: Any?, ch: Any?): Any? =
            (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, w(c), ch)
    }

    @Suppress("UNCHECKED_CAST")
    private class Wrapping4(block: Any) : Wrapping(block), Function4<Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, c: Any?, ch: Any?): Any? =
            (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, w(c), ch)
    }

    @Suppress("UNCHECKED_CAST")
    private class Wrapping5(block: Any) : Wrapping(block), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Any?, ch: Any?): Any? =
            (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, w(c), ch)
    }

    @Suppress("UNCHECKED_CAST")
    private class Wrapping6(block: Any) : Wrapping(block), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Any?, ch: Any?): Any? =
            (block as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, w(c), ch)
    }

    @Suppress("UNCHECKED_CAST")
    private class Wrapping7(block: Any) : Wrapping(block), Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, c: Any?, ch: Any?): Any? =
            (block as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, p5, w(c), ch)
    }

    companion object {
        /**
         * A block for real composable code to call: the app's decompiled block, given the wrapped
         * composer (the block itself if it is already a composable lambda of these).
         */
        @JvmStatic
        fun wrapBlock(block: Any): Any = if (block is ComposableLambda || block is Wrapping) block else when (arity(block)) {
            3 -> Wrapping3(block)
            4 -> Wrapping4(block)
            5 -> Wrapping5(block)
            6 -> Wrapping6(block)
            7 -> Wrapping7(block)
            else -> Wrapping2(block)
        }

        /** The arity of a block: a Kotlin lambda's own, else the FunctionN it implements. */
        private fun arity(block: Any): Int = when (block) {
            is kotlin.jvm.internal.FunctionBase<*> -> block.arity
            is Function2<*, *, *> -> 2
            is Function3<*, *, *, *> -> 3
            is Function4<*, *, *, *, *> -> 4
            is Function5<*, *, *, *, *, *> -> 5
            is Function6<*, *, *, *, *, *, *> -> 6
            is Function7<*, *, *, *, *, *, *, *> -> 7
            else -> 2
        }

        /** composableLambdaInstance(key, tracked, block); a block that already is a composable lambda is taken as it is */
        @JvmStatic
        fun instance(key: Int, tracked: Boolean, block: Any): b_2 =
            if (block is b_2) block else if (block is ComposableLambda) b_2(block) else b_2(composableLambdaInstance(key, tracked, wrapBlock(block)))

        /** composableLambda(composer, key, tracked, block): remembered in the composition */
        @JvmStatic
        fun remembered(composer: Composer, key: Int, tracked: Boolean, block: Any): b_2 =
            if (block is b_2) block else if (block is ComposableLambda) b_2(block) else b_2(composableLambda(composer, key, tracked, wrapBlock(block)))
    }
}
