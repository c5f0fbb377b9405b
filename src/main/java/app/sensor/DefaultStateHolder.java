package app.sensor;

/**
 * Holds a composable lambda instance.
 */
public abstract class DefaultStateHolder {
    /**
     * Built once when the class loads and shared by all callers.
     */
    public static final q0.b_2 cache = w5.a0_2.d0(false, 339706513, ComposeLambdasA.cacheContent);
}
