package app.engine;

import app.data.MotionSample;
import java.util.ArrayList;
import w5.a0_2;

/**
 * Builds the comma-joined body of a motion JSON object for the sensors the phone has: "acc" in g
 * and "gyro" in degrees per second with 3 and 2 decimals, "mag" in µT with 1 decimal, each an array
 * of x, y and z. Callers add the enclosing braces and skip an empty result.
 */
public class SensorJsonFormatter {

    public static String toJson(MotionSample s, boolean hasAccel, boolean hasGyro, boolean hasMagnet) {
        ArrayList<String> parts = new ArrayList<>();
        // An axis that is NaN or infinite leaves its whole sensor out, since JSON has no such numbers.
        if (hasAccel && finite(s.accX, s.accY, s.accZ)) {
            parts.add("\"acc\":[" + a0_2.v0(3, s.accX) + "," + a0_2.v0(3, s.accY) + "," + a0_2.v0(3, s.accZ) + "]");
        }
        if (hasGyro && finite(s.gyroX, s.gyroY, s.gyroZ)) {
            parts.add("\"gyro\":[" + a0_2.v0(2, s.gyroX) + "," + a0_2.v0(2, s.gyroY) + "," + a0_2.v0(2, s.gyroZ) + "]");
        }
        if (hasMagnet && finite(s.magX, s.magY, s.magZ)) {
            parts.add("\"mag\":[" + a0_2.v0(1, s.magX) + "," + a0_2.v0(1, s.magY) + "," + a0_2.v0(1, s.magZ) + "]");
        }
        return String.join(",", parts);
    }

    private static boolean finite(float x, float y, float z) {
        return Float.isFinite(x) && Float.isFinite(y) && Float.isFinite(z);
    }
}
