/*
 * Holds ten static values, each created once when the class loads by the same w5.a0_2.d0 call.
 * Each call passes false, an integer key of its own and one content object from
 * ComposeLambdasKt.sensorSlot, SensorScreenContent or SensorButtonLambda. The class is abstract
 * and declares nothing else, so it serves only as a holder for these shared fields.
 */
package app.sensor;

public abstract class CameraCache {
    // The camera page's title, back icon and the hint that its output is off.
    public static final q0.b_2 title = w5.a0_2.d0(false, 1862428270, ComposeLambdasKt.sensorSlot(0));
    public static final q0.b_2 iconContent = w5.a0_2.d0(false, 1862428271, ComposeLambdasKt.sensorSlot(1));
    public static final q0.b_2 buttonContent = w5.a0_2.d0(false, 1862428273, ComposeLambdasKt.sensorSlot(3));
    public static final q0.b_2 chartTitle = w5.a0_2.d0(false, 1862428276, SensorScreenContent.ChartTitle);
    public static final q0.b_2 chartBackButton = w5.a0_2.d0(false, -136431819, SensorScreenContent.ChartBackButton);
    public static final q0.b_2 clearAllButton = w5.a0_2.d0(false, 289751398, SensorButtonLambda.CLEAR_ALL);
    public static final q0.b_2 chartEditRange = w5.a0_2.d0(false, -1612229373, SensorScreenContent.ChartEditRange);
    public static final q0.b_2 chartClearAction = w5.a0_2.d0(false, 1264783162, SensorScreenContent.ChartClearAction);
    public static final q0.b_2 confirmButton = w5.a0_2.d0(false, 2133273918, SensorButtonLambda.CONFIRM);
    public static final q0.b_2 cancelButton = w5.a0_2.d0(false, -1180738564, SensorButtonLambda.CANCEL);
}
