package app.gateway.ui

import app.engine.GnssSensor
import app.engine.QrConfigReceiver
import com.torsavo.zaltavel.data.model.GnssParams
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.data.model.copy
import kotlinx.coroutines.flow.MutableStateFlow

// The members that MultiActionLambda's feature switches call on the managers, under its names.

/** The GPS switch: the GNSS parameters' enabled flag. */
internal fun GnssSensor.setEnabled(on: Boolean) = params.value.let { setParams(GnssParams(on, it.rateMs, it.protocolEnabled)) }

/** The QR scanner's config as the switch writes it. */
internal val QrConfigReceiver.config: MutableStateFlow<QrConfig> get() = configState

/** The QR switch is the display's switch. */
internal fun QrConfig.copy(enabled: Boolean): QrConfig = copy(displayEnabled = enabled)
