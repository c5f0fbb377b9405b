package q4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sensor.SensorScreenContent
import com.torsavo.zaltavel.R

/** The GNSS card's fixed content: e and f the GPS badge (without and with a receiver), g the permission button's label (a button's row content). */
object m0_2 {
    @JvmField val e: q0.b_2 = q0.b_2.instance(-1062418722, false, @Composable { SensorScreenContent(23)() })
    @JvmField val f: q0.b_2 = q0.b_2.instance(-1062418723, false, @Composable { SensorScreenContent(23)() })
    @JvmField val g: q0.b_2 = q0.b_2.instance(-1062418724, false, @Composable { _: androidx.compose.foundation.layout.RowScope -> Text(stringResource(R.string.ble_perm_grant)) })
}
