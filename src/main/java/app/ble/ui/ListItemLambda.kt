package app.ble.ui

/**
 * Maps a list index to the selector's result for the item at that index.
 */
internal class ListItemLambda(
    private val variant: Int,
    private val items: List<Any?>,
    private val selector: (Int, Any?) -> Any?,
) : (Int) -> Any? {

    /**
     * The index must be valid for items. An out-of-range index throws IndexOutOfBoundsException.
     */
    fun valueAt(index: Int): Any? = when (variant) {
        0 -> selector(index, items[index])
        1 -> selector(index, items[index])
        else -> selector(index, items[index])
    }

    override fun invoke(index: Int): Any? = when (variant) {
        0 -> valueAt(index)
        1 -> valueAt(index)
        else -> valueAt(index)
    }
}
