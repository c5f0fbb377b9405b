package s4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** A quick command row's button (j0.z_2's row): h its icon, delete. */
object d_2 {
    @JvmField val h: q0.b_2 = q0.b_2.instance(-1047412795, false, @Composable {
        Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.common_delete))
    })
}
