/*
 * Schedules a runnable for the next display frame through the calling thread's Choreographer,
 * wrapped in a FrameCallbackTask.
 */
package io.cache;

import android.view.Choreographer;

import b2.FrameCallbackTask;

public abstract class FrameDispatcher {
    public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackTask(runnable, 1));
    }
}
