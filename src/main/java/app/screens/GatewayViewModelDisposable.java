/*
 * Cleanup handle for a disposable effect that switches off one part of a GatewayViewModel when the
 * effect ends. The flag given at construction picks which part. 0 deactivates jt808Manager. 1
 * deactivates mqttTestManager. 2 stops mic recording and speaker playback. 3 deactivates the
 * environment sensor, GNSS and time managers. Any other value deactivates the motion sensor.
 */
package app.screens;

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import app.compose.DisposableEffectResult;
import app.engine.EnvSensorMonitor;
import app.engine.GnssSensor;
import app.engine.MotionSensorController;
import app.engine.TimeSyncController;

public final class GatewayViewModelDisposable implements DisposableEffectResult {
    public final GatewayViewModel viewModel;

    public GatewayViewModelDisposable(GatewayViewModel gatewayViewModel, int flag) {
        this.flag = flag;
        this.viewModel = gatewayViewModel;
    }

    @Override
    public final void dispose() {
        switch (flag) {
            case 0:
                this.viewModel.jt808Manager.setActive(false);
                break;
            case 1:
                this.viewModel.mqttTestManager.setActive(false);
                break;
            case 2:
                this.viewModel.setMicRecording(false);
                this.viewModel.setSpeakerPlaying(false);
                break;
            case 3: {
                EnvSensorMonitor envSensor = this.viewModel.envSensorManager;
                // active is cleared and refresh is called inside the same lock, so no other holder
                // of that lock runs between the two steps.
                synchronized (envSensor.lock) {
                    envSensor.active = false;
                    envSensor.refresh();
                }
                GnssSensor gnss = this.viewModel.gnssManager;
                gnss.setActiveRequest(false);
                TimeSyncController timeSync = this.viewModel.timeManager;
                // The same pattern applies here: active is cleared and the schedule refreshed
                // while stateLock is held.
                synchronized (timeSync.stateLock) {
                    timeSync.active = false;
                    timeSync.refreshSchedule();
                }
                break;
            }
            // This branch takes every flag outside 0 to 3, not only 4.
            default: {
                MotionSensorController motionSensor = this.viewModel.motionSensorManager;
                synchronized (motionSensor.lock) {
                    motionSensor.active = false;
                    motionSensor.refresh();
                }
                break;
            }
        }
    }

    /**
     * Fixed per instance and read only by dispose.
     */
    public final int flag;
}
