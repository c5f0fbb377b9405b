/*
 * A shared function that ignores its argument and always returns null.
 */
package app.ui.gateway2

internal object NullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
