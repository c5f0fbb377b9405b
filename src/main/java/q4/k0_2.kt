package q4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** A dialog's confirm button label (ComposeContentLambda 19, a button's row content). */
object k0_2 {
    @JvmField val h: q0.b_2 = q0.b_2.instance(-1208465118, false, @Composable { _: androidx.compose.foundation.layout.RowScope ->
        Text(stringResource(R.string.common_confirm))
    })
}
