package i4

/** A lazy list's content type ([variant] 9): the one [default] for every entry of [entries]. */
class e_2(private val default: Any?, private val entries: List<*>, private val variant: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = default
}
