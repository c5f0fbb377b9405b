/*
 * A do-nothing () -> Unit callback, exposed as one shared companion instance.
 */
package app.privacy

class EmptyLambda : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance: () -> Unit = EmptyLambda()
    }
}
