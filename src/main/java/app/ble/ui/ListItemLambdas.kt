package app.ble.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors

// The list lambdas of app.ui.actions.GatewayScreenLambda's lazy columns (kinds 7 and 8).

/** An item's key: what [selector] makes of the item at the index ([variant] 2). */
@Suppress("UNCHECKED_CAST")
class m0_2(private val variant: Int, private val items: List<*>, private val selector: Function1<*, *>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (selector as (Any?) -> Any).invoke(items[index])
}

/** A row of a list: the item, marked while it is [selected]'s; a tap selects it and hands it to [onClick]. */
@Suppress("UNCHECKED_CAST")
class n0_2(private val items: List<*>, private val expanded: Any?, private val itemStates: Any?, private val selected: Any?,
           private val onClick: Function1<*, *>, private val all: List<*>) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) =
        itemRow(items[index], selected as MutableState<Any?>, onClick as (Any?) -> Any?, composer)
}

/** A directory list's entry: the same row over the entries, [onSelect] given the entry tapped. */
@Suppress("UNCHECKED_CAST")
class z1_2(private val entries: List<*>, private val onSelect: Function1<*, *>, private val controller: Any?, private val selection: Any?,
           private val variant: Int) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) =
        itemRow(entries[index], selection as MutableState<Any?>, onSelect as (Any?) -> Any?, composer)
}

private fun itemRow(item: Any?, selected: MutableState<Any?>, onClick: (Any?) -> Any?, composer: Composer) = host.Lowered.compose(composer) {
    Text(item.toString(), color = if (selected.value == item) AboutColors.accent() else AboutColors.textPrimary(),
        modifier = Modifier.fillMaxWidth().clickable { selected.value = item; onClick(item) }.padding(12.dp))
}
