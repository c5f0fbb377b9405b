// Stand-in (not the app's code): Compose foundation internals under obfuscated names, as the app's
// copies of library code (magnifier semantics, the text field's decoration box) name them: t1_2.a = the
// magnifier position semantics key, t0_2 a modifier node reading a local, q1_2 a reader of a state's
// value, w_2 the decoration box's inner content.
package r

/** MagnifierPositionInRoot semantics key */
object t1_2 {
    @JvmField val a = t1.Key("MagnifierPositionInRoot")
}

/** A foundation modifier node */
open class t0_2

/** () -> state.value (variant 0) */
class q1_2(@JvmField val state: androidx.compose.runtime.State<*>, @JvmField val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? = state.value
}

/** The inner text field a decoration box places: the field's own content, recomposed with its flags. */
class w_2(
    @JvmField val content: Function2<*, *, *>,
    @JvmField val changed: Int,
    @JvmField val fieldState: Any?,
    @JvmField val variant: Int,
) : Function2<Any?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Int) {
        (content as Function2<Any?, Int, Any?>).invoke(composer, this.changed shr 3 and 0xe)
    }
}
