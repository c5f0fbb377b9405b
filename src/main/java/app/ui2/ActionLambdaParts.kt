package app.ui2

import com.torsavo.zaltavel.data.model.OutputConfig

/** An id made of [prefix] and [time], e.g. "fg-1700000000000". */
fun generateId(prefix: String, time: Long): String = prefix + time

@Suppress("UNCHECKED_CAST")
fun <T> Set<*>.addElement(element: T): Set<T> = (this as Set<T>) + element

/** The registers' text as sent: without surrounding blanks. */
fun CharSequence.normalize(): CharSequence = trim()

/** An output's identity in the active list. */
fun OutputConfig.key(): String = id
