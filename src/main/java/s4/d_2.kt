package s4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** u a dialog's cancel button label (ComposeContentLambda 22, a button's row content); h a quick command row's button icon (j0.z_2's row), delete. */
object d_2 {
    @JvmField val u: q0.b_2 = q0.b_2.instance(-1208465119, false, @Composable { _: androidx.compose.foundation.layout.RowScope ->
        Text(stringResource(R.string.common_cancel))
    })
    @JvmField val h: q0.b_2 = q0.b_2.instance(-1047412795, false, @Composable {
        Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.common_delete))
    })
}
