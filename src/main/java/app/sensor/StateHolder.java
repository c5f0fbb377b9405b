package app.sensor;

/**
 * Holds a composable lambda instance.
 */
public abstract class StateHolder {
    /**
     * Built once when the class loads and shared by all callers.
     */
    public static final q0.b_2 state = w5.a0_2.d0(false, 446654123, ComposeLambdasA.stateContent);

    public static q0.b_2 getState() {
        return state;
    }
}
