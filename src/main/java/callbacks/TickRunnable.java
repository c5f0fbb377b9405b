package callbacks;

import app.engine.TimeSyncController;
import com.torsavo.zaltavel.data.model.TimeParams;
import java.time.LocalDateTime;
import timing.TimeSourceHandle;
import w5.a0_2;

/**
 * The repeating tick of an owner, chosen by kind. Kind 9 is the time sync: it shows the phone's
 * time as text, sends it as a 'c' frame {"time":"yyyy-MM-dd HH:mm:ss"} while the protocol output is
 * on, and posts itself again after the set interval.
 */
public final class TickRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public TickRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        TimeSyncController controller = (TimeSyncController) owner;
        // A tick that was cancelled while it waited does nothing.
        if (!controller.scheduled) {
            return;
        }
        TimeParams params = (TimeParams) controller._timeParams.getValue();
        String text = TimeSyncController.TIMESTAMP_FORMATTER.format(LocalDateTime.now());
        controller._textFlow.setValue(text);
        TimeSourceHandle source = controller.timeSource;
        if (params.protocolEnabled && source != null) {
            // Errors of the sender are dropped, so one failure does not stop the ticks.
            try {
                source.invoke(a0_2.Q(99, "{\"time\":\"" + text + "\"}"));
            } catch (Exception ignored) {
            }
        }
        controller.mainHandler.postDelayed(this, Math.max(params.rateMs, 1L));
    }
}
