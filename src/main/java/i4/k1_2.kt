package i4

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The IR button menu's items (app.gateway.ui.ScreenContentLambda kind 3): one per button, "n. name";
 * a pick selects the button, takes its alias from [aliases] and closes the menu.
 */
@Suppress("UNCHECKED_CAST")
class k1_2(private val names: List<*>, private val aliases: List<*>, private val index: Any, private val alias: Any,
           private val expanded: Any, private val variant: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = host.Lowered.compose(composer) {
        names.forEachIndexed { i, name ->
            DropdownMenuItem(text = { Text("${i + 1}. $name") }, onClick = {
                (index as MutableState<Int>).value = i
                (alias as MutableState<String?>).value = aliases.getOrNull(i) as String?
                (expanded as MutableState<Boolean>).value = false
            })
        }
    }
}
