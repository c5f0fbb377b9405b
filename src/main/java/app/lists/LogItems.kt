package app.lists

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.screens.LogLineFormatter

/** A lazy list's per-index lambda: [selector] applied to the item at the index of [items] (variant 7 the key, 8 the content type). */
class IndexedItemLambda(private val selector: Function1<*, *>, private val items: List<*>, private val variant: Int) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? = (selector as (Any?) -> Any?).invoke(items[index])
}

/** A log list's row (variant 1): the entry at the index as its line "time [LEVEL] message". */
class LogItemContent(private val variant: Int, private val lines: List<*>) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val line = LogLineFormatter.logFormatter(lines[index as Int] as app.data.LogEntry).toString()
        host.Lowered.block { Text(line, style = MaterialTheme.typography.bodySmall) }.invoke(composer, changed)
    }
}
