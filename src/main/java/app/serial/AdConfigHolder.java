/*
 * Keeps three ad configurations in state flows and picks the one in force. The primary wins when
 * it is enabled and not expired. Otherwise the secondary is used under the same test, and failing
 * both a fresh default AdConfig is returned. currentAdId reads the clock once and uses that choice
 * to produce an id.
 */
package app.serial;

import com.torsavo.zaltavel.data.model.AdConfig;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AdConfigHolder {
    public final MutableStateFlow<AdConfig> primaryConfig = StateFlowKt.MutableStateFlow(new AdConfig());
    public final MutableStateFlow<AdConfig> secondaryConfig = StateFlowKt.MutableStateFlow(new AdConfig());
    public final MutableStateFlow<AdConfig> _pendingConfig = StateFlowKt.MutableStateFlow(new AdConfig());
    /**
     * This is a read-only view of _pendingConfig. selectActiveConfig and currentAdId read only
     * primaryConfig and secondaryConfig, not this flow.
     */
    public final StateFlow<AdConfig> activeConfigState = FlowKt.asStateFlow(_pendingConfig);

    // The id of the ad in force (the heartbeat reports it as ad_id), trimmed and cut to 15
    // characters, or "None".
    public final String currentAdId() {
        // The clock is read once, so the slot selection and the expiry re-check below use the same
        // instant.
        long currentTime = System.currentTimeMillis();
        AdConfig active = selectActiveConfig(currentTime);
        String source = "None";
        // The enabled/unexpired test is repeated on the selected config, which matters for the
        // default AdConfig returned when neither slot qualifies.
        if (active.isEnabled() && !active.isExpired(currentTime)) {
            String trimmed = StringsKt.trim(active.adId).toString();
            // An id that is empty after trimming, such as "   ", leaves the result at "None".
            if (trimmed.length() != 0) {
                source = q6.j_2.A1(15, trimmed);
            }
        }
        return source;
    }

    /**
     * Primary is chosen over secondary whenever both pass. The same currentTime is used for both
     * checks, so one call judges both against a single instant.
     */
    public final AdConfig selectActiveConfig(long currentTime) {
        AdConfig primary = (AdConfig) primaryConfig.getValue();
        if (primary.isEnabled() && !primary.isExpired(currentTime)) {
            return primary;
        }
        AdConfig secondary = (AdConfig) secondaryConfig.getValue();
        if (secondary.isEnabled() && !secondary.isExpired(currentTime)) {
            return secondary;
        }
        return new AdConfig();
    }
}
