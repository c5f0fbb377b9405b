/*
 * Draws a rounded card with a title, a subtitle taken from a State and a full-width confirm
 * button, and defines a callback that updates the line filter settings. card wraps content in a
 * Surface with the card color. content reads subtitle.value while composing, so a change to that
 * State recomposes it, and a null subtitle shows as empty text. The button runs kind 1 of
 * GatewayActionLambda through execute, which clears the selected device. SettingsUpdateLambda
 * copies the settings from the given uiState and hands them to the view model.
 */
package app.gateway

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gateway2.GatewayUiState
import app.theme.cardColor
import app.theme.cardContentColor
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class PlatformTipContent(
    private val viewModel: GatewayViewModel,
    private val subtitle: State<String?>
) {
    @Composable
    fun card() {
        Surface(shape = RoundedCornerShape(12.dp), color = cardColor()) {
            content()
        }
    }

    @Composable
    fun content() {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Text(stringResource(R.string.nav_platform_tip_title), color = cardContentColor(), style = MaterialTheme.typography.titleMedium)
            Text(subtitle.value ?: "", modifier = Modifier.padding(top = 12.dp, bottom = 20.dp), color = cardContentColor(), style = MaterialTheme.typography.bodyMedium)
            // A new GatewayActionLambda is built on each recomposition. Referencing execute rather
            // than invoke gives the Unit-returning onClick that Button needs.
            Button(onClick = GatewayActionLambda(viewModel, 1)::execute, modifier = Modifier.fillMaxWidth()) {
                with(ConfirmButtonContent) { Content() }
            }
        }
    }
}

class SettingsUpdateLambda(
    private val viewModel: GatewayViewModel,
    private val uiState: MutableState<GatewayUiState>
) : (Boolean, Int) -> Unit {
    /**
     * The interval argument is stored as filterMaxLineLength.
     */
    override fun invoke(enabled: Boolean, interval: Int) {
        // Only the line filter's switch and its maximum line length change. All other settings are
        // copied from the current uiState value.
        val settings = uiState.value.settings.copy(filterEnabled = enabled, filterMaxLineLength = interval)
        viewModel.updateSettings(settings)
    }
}
