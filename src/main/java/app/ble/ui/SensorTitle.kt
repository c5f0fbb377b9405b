/*
 * Shows a titled scaffold holding the sensor content for a characteristic, built from the same
 * theme, the two counters, the state and the context in both cases. In peripheral mode the title
 * is a fixed string resource. Otherwise it is the name found for the characteristic's uuid, with a
 * default string when none is found. The two branches differ only in the title and in whether
 * scrolling is turned off.
 */
package app.ble.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import com.torsavo.zaltavel.R
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils

internal class SensorTitle(
    private val isPeripheral: Boolean,
    private val onTap: () -> Unit,
    private val characteristic: BleGattCharacteristic?,
    private val theme: s0.t_2<Any?>,
    private val contentA: androidx.compose.runtime.MutableIntState,
    private val contentB: androidx.compose.runtime.MutableLongState,
    private val state: MutableState<Any?>,
    private val context: Context
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = host.Lowered.compose(composer) { content() }

    @Composable
    fun content() {
        // isPeripheral is fixed at construction, so one instance always takes the same branch.
        if (isPeripheral) {
            GatewayScreens.TitledScaffold(
                title = stringResource(R.string.ble_char_title_periph),
                onTap = onTap,
                additionalContent = {
                    ResultUtils.sensorContent(
                        theme,
                        contentA,
                        contentB,
                        state,
                        context
                    )
                }
            )
        } else {
            // Known characteristic names win; otherwise the default title is shown.
            val title = characteristic?.let { AppGlobals.nameOf(it.uuid) }
                ?: stringResource(R.string.ble_char_title_default)
            // Only this branch passes scrollable = false; the peripheral branch leaves scrolling
            // to the scaffold's default.
            GatewayScreens.TitledScaffold(
                title = title,
                onTap = onTap,
                scrollable = false,
                additionalContent = {
                    ResultUtils.sensorContent(
                        theme,
                        contentA,
                        contentB,
                        state,
                        context
                    )
                }
            )
        }
    }
}
