package i4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** A choice row's button (j0.z_2 kind 1): l its label. */
object q2_2 {
    @JvmField val l: q0.b_2 = q0.b_2.instance(-1060238459, false, @Composable { _: RowScope -> Text(stringResource(R.string.common_confirm)) })
}
