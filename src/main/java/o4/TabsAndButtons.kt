package o4

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.res.stringResource
import app.screens.NetToolsTabContent
import com.torsavo.zaltavel.R

/** The net tools pager's tab [page] label (0 the IP calculator, 1 Base64): NetToolsTabContent in the shape ComposeContentLambda 17 calls. */
fun k1_2(pager: y.i0_2, page: Int) = NetToolsTabContent(page, pager)

/** An entry's icon button ([variant] 1): runs [action] on [entry]. */
class q1_2(private val entry: c4.x_2, private val action: () -> Any?, private val variant: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/** The icon of that button: a close mark. */
object j_2 {
    @JvmField val a: q0.b_2 = q0.b_2.instance(-1208465117, false, @Composable {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.common_delete))
    })
}
