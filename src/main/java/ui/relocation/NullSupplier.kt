/*
 * A function object whose invoke always returns null, with one shared instance held in
 * NULL_SUPPLIER.
 */
package ui.relocation

internal class NullSupplier : () -> Nothing? {
    override fun invoke(): Nothing? = null

    companion object {
        val NULL_SUPPLIER = NullSupplier()
    }
}
