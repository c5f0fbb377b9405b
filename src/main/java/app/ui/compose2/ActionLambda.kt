/*
 * Turns a stored no-argument action into a one-argument function chosen by type: type 0 searches
 * the provider the action returns for a key, and other types cast the argument, run the action
 * (the last only if a() holds) and return Unit.
 */
package app.ui.compose2

@Suppress("ktlint")
class ActionLambda(@JvmField val action: () -> Any?, @JvmField val type: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (type) {
            // Index of the item whose key equals the given value, or -1.
            0 -> {
                val provider = action() as ItemProvider
                val count = provider.itemCount
                var index = 0
                while (index < count) {
                    // Keys are compared with equals, and with duplicate keys the first index wins:
                    // for keys a, b, b and value b the result is 1.
                    if (provider.getKey(index) == value) {
                        return index
                    }
                    index++
                }
                return -1
            }

            1 -> {
                // A null value passes this cast, but any other non-Throwable throws
                // ClassCastException before action runs.
                value as Throwable?
                action()
            }

            2 -> {
                value as y0.c_2
                action()
            }

            else -> {
                val state = value as x0.o_2
                if ((state as x0.p_2).a()) {
                    action()
                }
            }
        }
        return Unit
    }
}
