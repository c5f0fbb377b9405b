/*
 * Returns true only for a null argument, through one shared companion instance.
 */
package app.util

class NullCheck : (Any?) -> Boolean {
    override fun invoke(instance: Any?): Boolean = instance == null

    companion object {
        val instance: (Any?) -> Boolean = NullCheck()
    }
}
