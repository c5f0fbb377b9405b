package app.settings.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.data.model.enabled
import common.HintText
import engine.EngineStatus
import nfc.NfcSettings
import sensors.NfcCardContent
import theme.AppColors

// The NFC page's hints (moved here from SectionContent.kt, whose other sections still lack pieces).

internal fun nfcInfoContent(
    hasNfc: Boolean,
    nfcEnabled: MutableState<Boolean>,
    context: Context,
    nfcConfig: State<NfcConfig>,
    engineStatus: State<EngineStatus>,
): @Composable ColumnScope.() -> Unit = {
    if (!hasNfc) {
        // These three hints are exclusive. Missing hardware is checked first, so nfcEnabled is
        // ignored on a device without NFC.
        HintText(stringResource(R.string.sensor_nfc_no_nfc), AppColors.error())
    } else if (!nfcEnabled.value) {
        HintText(stringResource(R.string.sensor_nfc_disabled), AppColors.textSecondary())
        // Shown only while NFC is present but switched off, so the user can turn it on outside the
        // app.
        TextButton(
            onClick = { NfcSettings.open(context) },
            content = NfcCardContent.OpenSettingsLabel,
        )
    } else {
        HintText(stringResource(R.string.sensor_nfc_reader_active), AppColors.success())
    }
    if (nfcConfig.value.enabled && !engineStatus.value.running) {
        // Independent of the hardware hints above. It appears whenever the NFC config is enabled
        // but the engine is not running, even on a device without NFC.
        HintText(stringResource(R.string.sensor_nfc_engine_off), AppColors.textSecondary())
    }
}
