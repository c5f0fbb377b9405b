package app.ui.stream

/** The Modbus slave sheet's writes into the slave's tables. */
object ConnectionStateHolder {
    /** A copy of [table] with [value] at [index]; [table] itself when [index] is outside it. */
    @JvmStatic
    fun setRegister(index: Int, value: Int, table: IntArray): IntArray =
        if (index in table.indices) table.copyOf().also { it[index] = value } else table
}
