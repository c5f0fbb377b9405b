/*
 * Takes any argument, ignores it, and always returns null.
 */
package app.screens

private object NullResultLambda : (Any?) -> Any? {
    override fun invoke(unused: Any?): Any? = null
}
