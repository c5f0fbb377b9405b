package r

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Click actions of j0.z_2's pieces, by [tag]: 6 hands a choice row's label and value to its select
 * callback; 14 hands the picked screen setting to its callback and closes the menu; 17 copies the
 * result text; 24 deletes a quick command from the list the state holds.
 */
@Suppress("UNCHECKED_CAST")
class r1_2(private val first: Any?, private val second: Any?, private val third: Any?, private val tag: Int) : () -> Unit {
    override fun invoke() {
        when (tag) {
            6 -> (first as (Any?, Any?) -> Any?).invoke(second, third)
            14 -> {
                (first as (Any?) -> Any?).invoke(second)
                (third as MutableState<Any?>).value = false
            }
            17 -> {
                val context = third as Context
                val text = (second as State<*>).value as String? ?: return
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                Toast.makeText(context, context.getString(R.string.common_copy_content, text), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val command = third as QuickCommand
                (first as GatewayViewModel).updateQuickCommands(((second as State<*>).value as List<QuickCommand>) - command)
            }
        }
    }
}
