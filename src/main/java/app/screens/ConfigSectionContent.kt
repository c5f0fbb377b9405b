/*
 * Bundles the arguments for one of three composable calls into untyped fields, then casts them
 * back and forwards them when invoked, choosing the call by an integer tag. Each public
 * constructor fixes the tag and where its arguments are stored, so the casts in invoke only line
 * up with the constructor that set that tag.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsavo.zaltavel.data.model.IoComponentConfig

private class ConfigSectionContent private constructor(
    private val type: Int,
    private val index: Int,
    private val primary: Any,
    private val modifier: Modifier,
    private val secondary: Any,
    private val callback: Function<*>,
) {

    constructor(
        index: Int,
        title: String,
        modifier: Modifier,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) : this(2, index, title, modifier, onConfirm, onDismiss)

    /**
     * onToggle is stored in secondary and onUpdate in callback; invoke passes callback before
     * secondary, so verticalSlider receives onUpdate and then onToggle.
     */
    constructor(
        config: IoComponentConfig,
        index: Int,
        onUpdate: (IoComponentConfig) -> Unit,
        onToggle: (IoComponentConfig) -> Unit,
        modifier: Modifier,
    ) : this(1, index, config, modifier, onToggle, onUpdate)

    constructor(
        title: String,
        options: List<String>,
        index: Int,
        onSelect: (Int) -> Unit,
        modifier: Modifier,
    ) : this(0, index, title, modifier, options, onSelect)

    @Composable
    operator fun invoke() {
        when (type) {
            0 -> {
                GatewayScreens.gatewayStatus(primary as String, secondary as List<String>, index, callback as (Int) -> Unit, modifier)
            }
            1 -> {
                SensorIoScreen.verticalSlider(primary as IoComponentConfig, index, callback as (IoComponentConfig) -> Unit, secondary as (IoComponentConfig) -> Unit, modifier)
            }
            else -> {
                GatewayScreens.actionButton(index, primary as String, modifier, secondary as () -> Unit, callback as () -> Unit)
            }
        }
    }
}
