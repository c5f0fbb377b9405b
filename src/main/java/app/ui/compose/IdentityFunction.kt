package app.ui.compose

/** A function that returns its argument unchanged. */
public class IdentityFunction(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * null passes through as null; no cast is made, so any type is accepted.
     */
    override fun invoke(p1: Any?): Any? = p1

    public companion object {
        /** The shared identity instance. */
        @JvmField
        public val INSTANCE: IdentityFunction = IdentityFunction(1)
    }
}
