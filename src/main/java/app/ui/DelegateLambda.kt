/*
 * For kind 0, invoke returns holder.describe(); otherwise it returns holder itself.
 */
package app.ui

class DelegateLambda(
    private val holder: LogLevel,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) holder.describe() else holder
}
