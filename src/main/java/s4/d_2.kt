package s4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** A dialog's cancel button label (ComposeContentLambda 22, a button's row content). */
object d_2 {
    @JvmField val u: q0.b_2 = q0.b_2.instance(-1208465119, false, @Composable { _: androidx.compose.foundation.layout.RowScope ->
        Text(stringResource(R.string.common_cancel))
    })
}
