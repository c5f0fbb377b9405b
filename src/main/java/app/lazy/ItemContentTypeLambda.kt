package app.lazy

/** The content type of a lazy list's items by index ([kind] 8: the BLE device page's services, all one type). */
class ItemContentTypeLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (index in items.indices) kind else null
}
