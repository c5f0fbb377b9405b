package o1

/** A directory list's click on its parent entry: kind 5 asks the page's navigate callback for "..". */
class z0_2(private val kind: Int, private val onNavigate: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onNavigate as (String) -> Any?).invoke("..")
    }
}
