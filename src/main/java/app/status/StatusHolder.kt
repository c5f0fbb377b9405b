package app.status

/** What a screen keeps in a state to close later (an open dialog, a sheet or a running job). */
fun interface StatusHolder {
    fun close()
}
