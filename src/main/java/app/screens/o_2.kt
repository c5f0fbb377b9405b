package app.screens

/** The content type a directory list's entries share. */
object o_2 {
    @JvmField val b: Any = o_2
}
