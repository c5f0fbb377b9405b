/*
 * Holds time-sync parameters and display text as Kotlin state flows, each exposed through a
 * read-only view, and decides whether a tick task should be queued on the main-thread handler.
 * refreshSchedule combines the enabled and protocolEnabled flags of the current parameters with
 * the active flag, then starts or stops the tick to match.
 */
package app.engine;

import android.os.Handler;
import android.os.Looper;

import callbacks.TickRunnable;

import com.torsavo.zaltavel.data.model.TimeParams;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timing.TimeSourceHandle;

public final class TimeSyncController {
    public static final TimeSyncCompanion Companion = new TimeSyncCompanion();
    public static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Records whether the tick has been started, so repeated refreshSchedule calls under unchanged
     * conditions neither post it again nor remove it.
     */
    public volatile boolean scheduled;
    public final Object stateLock = new Object();

    public final MutableStateFlow _timeParams = StateFlowKt.MutableStateFlow(new TimeParams());
    public final StateFlow timeParams = FlowKt.asStateFlow(_timeParams);

    public volatile boolean active;
    public final MutableStateFlow _textFlow = StateFlowKt.MutableStateFlow("");
    public final TickRunnable tickRunnable = new TickRunnable(this, 9);

    public final StateFlow textFlow = FlowKt.asStateFlow(_textFlow);

    public volatile TimeSourceHandle timeSource;

    public final void refreshSchedule() {
        // Ticks run only while enabled and either active or sending to the protocol output
        boolean shouldRun = ((TimeParams) _timeParams.getValue()).enabled
                && (this.active || ((TimeParams) _timeParams.getValue()).protocolEnabled);
        // Example: with enabled true, active false and protocolEnabled true, shouldRun is true, so
        // the first call posts the tick and later identical calls do nothing.
        if (shouldRun && !this.scheduled) {
            this.scheduled = true;
            // Drops any copy still queued before posting, so this start leaves one pending tick
            // from this call rather than two.
            this.mainHandler.removeCallbacks(this.tickRunnable);
            this.mainHandler.post(this.tickRunnable);
        } else if (!shouldRun && this.scheduled) {
            // Clearing the flag before removing lets a later refreshSchedule start the tick again
            // once conditions allow.
            this.scheduled = false;
            this.mainHandler.removeCallbacks(this.tickRunnable);
        }
    }
}
