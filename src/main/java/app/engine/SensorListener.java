/*
 * One listener class serves two owners, chosen by kind: 0 means an EnvSensorMonitor and any other
 * value a MotionSensorController. Each event updates the owner's cached readings. If the owner's
 * rate limit allows, it then builds a sample and publishes it on the owner's state flow. When the
 * protocol is enabled and a callback is set, it also sends the sample as braced JSON through
 * a0_2.Q with 99. Motion has one rate limit per owner; environment readings have one per sensor
 * slot.
 */
package app.engine;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.data.EnvSample;
import app.data.MotionSample;

import com.torsavo.zaltavel.data.model.EnvSensorParams;
import com.torsavo.zaltavel.data.model.EnvSensorsParams;
import com.torsavo.zaltavel.data.model.MotionParams;

import app.ui.gateway.a_2;
import kotlin.jvm.functions.Function1;
import w5.a0_2;
import w5.q_2;
import kotlin.jvm.internal.Intrinsics;

public final class SensorListener implements SensorEventListener
{
  /**
   * Must match the owner's real type, or the casts in onSensorChanged throw ClassCastException.
   */
  public final int kind;
  public final Object owner;
  public SensorListener(Object owner, int i) {
    this.kind = i;
    this.owner = owner;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (kind != 0) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Types 1, 4 and 2 are the accelerometer, gyroscope and magnetic field sensors. Any other
      // type leaves the arrays unchanged but still goes through the rate check.
      switch (event.sensor.getType()) {
        case 1:
          ((MotionSensorController) owner).accelValues = event.values;
          break;
        case 4:
          ((MotionSensorController) owner).gyroValues = event.values;
          break;
        case 2:
          ((MotionSensorController) owner).magnetValues = event.values;
          break;
      }
      MotionParams params = (MotionParams) ((MotionSensorController) owner).paramsFlow.getValue();
      long minInterval = a_2.P0(params.rateMs, 1L);
      long now = System.currentTimeMillis();
      long last = ((MotionSensorController) owner).lastEventTime.get();
      // Only the caller whose compareAndSet moves lastEventTime from the value it read gets
      // through, so racing events publish once. With a 100 ms rate and last at 1000, an event at
      // 1050 is skipped and one at 1100 publishes.
      if (now - last >= minInterval && ((MotionSensorController) owner).lastEventTime.compareAndSet(last, now)) {
        float[] accel = ((MotionSensorController) owner).accelValues;
        float[] gyro = ((MotionSensorController) owner).gyroValues;
        // A sensor that has not reported yet contributes zeros. For example, 9.80665 m/s² becomes
        // 1.0 and 1 rad/s becomes about 57.3.
        float[] magnet = ((MotionSensorController) owner).magnetValues;
        // acceleration in g, angular rate in degrees per second
        MotionSample sample = new MotionSample(now,
          accel != null ? accel[0] / 9.80665f : 0.0f,
          accel != null ? accel[1] / 9.80665f : 0.0f,
          accel != null ? accel[2] / 9.80665f : 0.0f,
          gyro != null ? gyro[0] * 57.29578f : 0.0f,
          gyro != null ? gyro[1] * 57.29578f : 0.0f,
          gyro != null ? gyro[2] * 57.29578f : 0.0f,
          magnet != null ? magnet[0] : 0.0f,
          magnet != null ? magnet[1] : 0.0f,
          magnet != null ? magnet[2] : 0.0f);
        ((MotionSensorController) owner).snapshotFlow.setValue(sample);
        if (((MotionParams) ((MotionSensorController) owner).paramsFlow.getValue()).protocolEnabled) {
          Function1 callback = ((MotionSensorController) owner).callback;
          if (callback != null) {
            // Any exception from the formatter or the callback is swallowed, so an error in the
            // send path never reaches the platform callback.
            try {
              SensorJsonFormatter formatter = MotionSensorController.Companion;
              // These flags tell the formatter which of the owner's sensor fields are non-null,
              // whether or not those sensors have reported.
              boolean hasAccel = ((MotionSensorController) owner).accelerometer != null;
              boolean hasGyro = ((MotionSensorController) owner).gyroscope != null;
              boolean hasMagnet = ((MotionSensorController) owner).magnetometer != null;
              formatter.getClass();
              String json = SensorJsonFormatter.toJson(sample, hasAccel, hasGyro, hasMagnet);
              if (json.length() > 0) {
                callback.invoke(a0_2.Q(99, "{" + json + "}"));
              }
            } catch (Exception e) {
            }
          }
        }
      }
    } else {
      Intrinsics.checkNotNullParameter(event, "event");
      int type = event.sensor.getType();
      ((EnvSensorMonitor) owner).getClass();
      // maps the Android sensor type to its slot in the environment sensor list
      Integer sensorIndex;
      // The slot order matches EnvJson: ambient temperature (13) 0, relative humidity (12) 1,
      // pressure (6) 2, proximity (8) 3, light (5) 4 and rotation vector (11) 5. Any other type is
      // ignored.
      switch (type) {
        case 5:
          sensorIndex = 4;
          break;
        case 6:
          sensorIndex = 2;
          break;
        case 8:
          sensorIndex = 3;
          break;
        case 11:
          sensorIndex = 5;
          break;
        case 12:
          sensorIndex = 1;
          break;
        case 13:
          sensorIndex = 0;
          break;
        default:
          sensorIndex = null;
          break;
      }
      if (sensorIndex != null) {
        int index = sensorIndex.intValue();
        // A missing or disabled entry for the slot drops the event before anything is cached.
        EnvSensorParams params = (EnvSensorParams) q_2.E2(index, ((EnvSensorsParams) ((EnvSensorMonitor) owner).paramsState.getValue()).sensors);
        if (params != null && params.enabled) {
          // The rotation vector becomes azimuth, pitch and roll in degrees, with azimuth shifted
          // into the range 0 to 360, so -90 becomes 270. Every other slot keeps only values[0].
          if (index == 5) {
            float[] rotationMatrix = new float[9];
            float[] orientation = new float[3];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientation);
            float degrees = (float) Math.toDegrees(orientation[0]);
            if (degrees < 0.0f) {
              degrees += 360.0f;
            }
            ((EnvSensorMonitor) owner).vector[0] = degrees;
            ((EnvSensorMonitor) owner).vector[1] = (float) Math.toDegrees(orientation[1]);
            ((EnvSensorMonitor) owner).vector[2] = (float) Math.toDegrees(orientation[2]);
          } else {
            ((EnvSensorMonitor) owner).cachedValues[index] = event.values[0];
          }

          // Each slot has its own timestamp and rate, so a fast sensor cannot hold back another
          // slot's updates. The same compareAndSet rule as for motion applies.
          long minInterval2 = a_2.P0(params.rateMs, 1L);
          long now = System.currentTimeMillis();
          long last = ((EnvSensorMonitor) owner).timestamps[index].get();
          if (now - last >= minInterval2 && ((EnvSensorMonitor) owner).timestamps[index].compareAndSet(last, now)) {
            // The sample combines the latest value of every slot, with 0 for slots that never
            // reported, not only the sensor that fired.
            EnvSample sample = new EnvSample(now,
              ((EnvSensorMonitor) owner).cachedValues[0] != null ? ((EnvSensorMonitor) owner).cachedValues[0].floatValue() : 0.0f,
              ((EnvSensorMonitor) owner).cachedValues[1] != null ? ((EnvSensorMonitor) owner).cachedValues[1].floatValue() : 0.0f,
              ((EnvSensorMonitor) owner).cachedValues[2] != null ? ((EnvSensorMonitor) owner).cachedValues[2].floatValue() : 0.0f,
              ((EnvSensorMonitor) owner).cachedValues[3] != null ? ((EnvSensorMonitor) owner).cachedValues[3].floatValue() : 0.0f,
              ((EnvSensorMonitor) owner).cachedValues[4] != null ? ((EnvSensorMonitor) owner).cachedValues[4].floatValue() : 0.0f,
              ((EnvSensorMonitor) owner).vector[0], ((EnvSensorMonitor) owner).vector[1], ((EnvSensorMonitor) owner).vector[2]);
            ((EnvSensorMonitor) owner).readingsState.setValue(sample);
            // Whether anything is sent depends on the firing sensor's protocol flag, but relevant
            // decides which fields the JSON carries.
            if (params.protocolEnabled) {
              Function1 callback = ((EnvSensorMonitor) owner).callback;
              if (callback != null) {
                // A field is included only when its slot is enabled and protocol-enabled and the
                // owner holds a sensor for it, so a slot without a sensor is left out rather than
                // sent as 0.
                boolean[] relevant = new boolean[6];
                for (int i = 0; i < 6; i++) {
                  EnvSensorParams sensorParams = (EnvSensorParams) q_2.E2(i, ((EnvSensorsParams) ((EnvSensorMonitor) owner).paramsState.getValue()).sensors);
                  relevant[i] = sensorParams != null && sensorParams.enabled && sensorParams.protocolEnabled && ((EnvSensorMonitor) owner).sensors[i] != null;
                }

                try {
                  EnvSensorMonitor.Companion.getClass();
                  String envJson = EnvJson.toEnvJson(sample, relevant);
                  if (envJson.length() > 0) {
                    callback.invoke(a0_2.Q(99, "{" + envJson + "}"));
                  }
                } catch (Exception e2) {
                }
              }
            }
          }
        }
      }
    }

    return;
  }
}
