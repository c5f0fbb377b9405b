package app.ui.compose

/** A lazy list's content type ([variant] 11): the class of the item at the index. */
class v_2(private val variant: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass
}
