/*
 * Shared one-argument function object that returns the l field of the m3.i_2 it is given.
 */
package app.gateway.ui

import kotlin.jvm.internal.Lambda

class EntryLabelGetter(arity: Int) : Lambda<Any?>(arity), (m3.i_2) -> Any? {

    override fun invoke(entry: m3.i_2): Any? {
        return entry.l
    }

    companion object {
        @JvmField
        val INSTANCE = EntryLabelGetter(1)
    }
}
